/*
 * Checks every intercepted request for a token header that matches a token stored on disk for that
 * device and login. Requests whose path starts with /app/ or /error pass without a check. Other
 * requests need a token header that is present and not the text "undefined", device and loginId
 * headers that pass General.isSafeSegment, and a file under the absolutePath property whose
 * trimmed content equals the trimmed token. Any failure forwards to /app/invalidtoken and returns
 * false so the handler is skipped.
 */
package com.galteto.configurations;

import com.galteto.util.system.General;
import com.galteto.util.system.InputOutputToFile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class AuthenticationInterceptor implements HandlerInterceptor {
	
	@Autowired
	private Environment env;
	
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		String uri=request.getRequestURI();
		System.out.println("uri "+uri);
		// Path info is appended only when present, so a request for /app/invalidtoken starts with
		// /app/ and passes, including the forwards made below.
		String path=request.getServletPath()+(request.getPathInfo()!=null ? request.getPathInfo() : "");
		if(path.startsWith("/app/") || path.startsWith("/error")){
			return true;
		}
		else{
			System.out.println("Authentication Area: "+uri);
			System.out.println("Device: "+request.getHeader("device"));
			System.out.println("LoginId: "+request.getHeader("loginId"));
			System.out.println("Token: "+(request.getHeader("token")!=null ? "[present]" : null));
			
			// A browser client can send the literal text "undefined" for a missing value, so it is
			// treated the same as an absent header.
			if((!"undefined".equals(request.getHeader("token")))&&(request.getHeader("token")!=null)){
				// Compare the header token with the one stored for this device and login
				if(!General.isSafeSegment(request.getHeader("device")) || !General.isSafeSegment(request.getHeader("loginId"))){
					request.getRequestDispatcher("/app/invalidtoken").forward(request, response); 
					return false;
				}
				// With device "web" and loginId "42" the file is <absolutePath>/token_web_42.txt;
				// the headers become part of the file name, which is why they are checked first.
				String sessionFile=env.getProperty("absolutePath")+"/token_"+request.getHeader("device")+"_"+request.getHeader("loginId")+".txt";
				InputOutputToFile iofileObj=new InputOutputToFile();
				if(!iofileObj.readFile(sessionFile).trim().equals(request.getHeader("token").trim())){
					request.getRequestDispatcher("/app/invalidtoken").forward(request, response); 
					return false;
				}
			}
			else if(("undefined".equals(request.getHeader("token")))||(request.getHeader("token")==null)){
				request.getRequestDispatcher("/app/invalidtoken").forward(request, response); 
				return false;
			}
		}
		return true;
	}
}
