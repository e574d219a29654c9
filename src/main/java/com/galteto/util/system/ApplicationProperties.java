package com.galteto.util.system;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Settings for classes that are created with new: reads the same Environment that Spring resolves.
 */
@Component
public class ApplicationProperties implements EnvironmentAware {

	private static Environment env;

	@Override
	public void setEnvironment(Environment environment) {
		env = environment;
	}

	public String getProperty(String key) {
		return env.getProperty(key);
	}
}
