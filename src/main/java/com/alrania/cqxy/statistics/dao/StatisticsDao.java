/*
 * Declares an empty statistics data-access interface with no query methods.
 */
package com.alrania.cqxy.statistics.dao;

public interface StatisticsDao {

}
