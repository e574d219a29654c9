/*
 * Adds a CORS mapping that lets any origin call every path. It also serves files from a disk
 * folder under a URL prefix, with both the prefix and the folder taken from properties.
 */
package com.galteto.configurations;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class MvcConfigurer implements WebMvcConfigurer {
    @Autowired
	private Environment env;

    /**
     * Cors (Cross-Origin-Resource-Sharing) Configuration that allows all origins to access
     * the APIs.
     * @return
     */
    @Bean
    public WebMvcConfigurer corsConfigurer() {
        // The configurer is published as a separate bean, and Spring MVC applies its CORS mapping
        // along with the other configurers.
        return new WebMvcConfigurer() {
            @Override
            public void addCorsMappings(CorsRegistry registry) {
                registry.addMapping("/**")
                        .allowedOrigins("*");
            }
        };
    }
    
    @Override
	public void addResourceHandlers(final ResourceHandlerRegistry registry) {
		// Values are joined with no slash added, so virtualUrlFiles "files/" and absolutePathFiles
		// "/data/up/" map /files/a.png to /data/up/a.png.
		registry.addResourceHandler("/"+env.getProperty("virtualUrlFiles")+"**").addResourceLocations(
				"file:"+env.getProperty("absolutePathFiles"));
		}
}
