/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.query;

public enum QueryOP {
    EQUAL, NOT_EQUAL, LIKE, LEFT_LIKE, RIGHT_LIKE, GREAT, GREAT_EQUAL, LESS, LESS_EQUAL, IN, NOT_IN, BETWEEN, IS_NULL, NOTNULL
}
