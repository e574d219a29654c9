/*
 * Tells a servlet container deployment to use GaltetoApplication as its configuration source, the
 * same source that GaltetoApplication.configure sets.
 */
package com.galteto;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer;

public class ServletInitializer extends SpringBootServletInitializer {

	@Override
	protected SpringApplicationBuilder configure(SpringApplicationBuilder application) {
		return application.sources(GaltetoApplication.class);
	}

}
