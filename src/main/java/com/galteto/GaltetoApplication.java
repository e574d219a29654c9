/*
 * Starts the Spring context, either from main as a standalone process or through configure when a
 * servlet container deploys the application. It also registers one RestTemplate bean that other
 * components can inject.
 */
package com.galteto;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

@SpringBootApplication
public class GaltetoApplication extends SpringBootServletInitializer {

	public static void main(String[] args) {
		SpringApplication.run(GaltetoApplication.class, args);
		// This runs only after run returns, which means the context has already started when it
		// prints.
		System.out.println("Acme Software Sampletown, Application Started");
	}
	
	@Override
    protected SpringApplicationBuilder configure(SpringApplicationBuilder builder) {
        return builder.sources(GaltetoApplication.class);
    }

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
