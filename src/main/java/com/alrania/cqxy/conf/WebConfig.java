/*
 * Serves any request under /static/pdf/ from files in a download directory, which the file: prefix
 * resolves relative to the process working directory.
 */
package com.alrania.cqxy.conf;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
public class WebConfig extends WebMvcConfigurerAdapter {

    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        //文件下载相对路径
        registry.addResourceHandler("/static/pdf/**").addResourceLocations("file:download/");
    }
}
