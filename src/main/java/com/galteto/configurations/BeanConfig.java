/*
 * Enables Spring's annotation-driven caching; the class declares no beans.
 */
package com.galteto.configurations;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableCaching
public class BeanConfig {
	
}
