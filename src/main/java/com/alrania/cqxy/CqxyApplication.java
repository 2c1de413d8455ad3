/*
 * Starts the Spring Boot backend, picking up components under com.alrania, registering MyBatis
 * mapper interfaces from every dao package under com.alrania.cqxy, and enabling scheduled and
 * asynchronous methods.
 */
package com.alrania.cqxy;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 西永项目管理系统业务后端启动类
 *
 */
@SpringBootApplication(scanBasePackages = "com.alrania")
@MapperScan("com.alrania.cqxy.**.dao")
@EnableScheduling
@EnableAsync
public class CqxyApplication {

    public static void main(String[] args) {
        SpringApplication.run(CqxyApplication.class, args);
    }
}
