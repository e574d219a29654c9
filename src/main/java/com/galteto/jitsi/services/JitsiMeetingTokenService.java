/*
 * doExecute returns a ResponsePojo whose obj is a JitsiResPojo. The token is set, and the text
 * becomes success, only if building and signing both finish; otherwise the text stays failed and
 * the token stays null. The user is nested under context.user, with a wildcard subject and room.
 */
package com.galteto.jitsi.services;

import com.galteto.pojo.response.ResponsePojo;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

/** Signs the Jitsi meeting token (HS256) for a user name and moderator flag, with the app id and secret of the settings. */
@Service
public class JitsiMeetingTokenService {
	private static final Logger logger = Logger.getLogger(JitsiMeetingTokenService.class);

	/**
	 * 3 * 60 * 60 * 1000 = 10,800,000 ms, so a token issued at now expires three hours later.
	 */
	private static final long VALID_MILLIS = 3L * 60 * 60 * 1000;

	@Autowired
	private Environment env;

	public Object doExecute(RequestBeanJitsi objBean) {
		ResponsePojo responseObj = new ResponsePojo();
		JitsiResPojo jitsiResObj = new JitsiResPojo();
		responseObj.setObj(jitsiResObj);
		try {
			// Set before anything can throw, so every exception path returns failed.
			responseObj.setResponseTxt("failed");
			logger.info("UserName >> " + objBean.getUserName());
			logger.info("Moderator >> " + objBean.getModerator());

			Map<String, Object> user = new HashMap<>();
			user.put("name", objBean.getUserName());
			// Boolean.TRUE.equals gives false for null or for any value other than Boolean.TRUE,
			// so a missing flag never grants moderator.
			user.put("moderator", Boolean.TRUE.equals(objBean.getModerator()));
			Map<String, Object> context = new HashMap<>();
			context.put("user", user);

			long now = System.currentTimeMillis();
			// If jitsiAppSecret is unset, getProperty returns null and getBytes throws.
			// Keys.hmacShaKeyFor also rejects a secret under 32 UTF-8 bytes for HS256. Both cases
			// end in the catch.
			String token = Jwts.builder()
					.setHeaderParam("typ", "JWT")
					.setIssuer(env.getProperty("jitsiAppId"))
					.setAudience("jitsi")
					.setSubject("*")
					.claim("room", "*")
					.claim("context", context)
					.setIssuedAt(new Date(now))
					.setExpiration(new Date(now + VALID_MILLIS))
					.signWith(Keys.hmacShaKeyFor(env.getProperty("jitsiAppSecret").getBytes(StandardCharsets.UTF_8)), SignatureAlgorithm.HS256)
					.compact();

			jitsiResObj.setToken(token);
			responseObj.setResponseTxt("success");
		} catch (Exception e) {
			logger.error("Jitsi token not signed: " + e.getMessage());
		}
		return responseObj;
	}
}
