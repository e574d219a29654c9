/*
 * Turns a privileges string into view, create, update and delete flags for one module, or grants
 * all four flags at once.
 */
package com.galteto.util.module;

import org.springframework.stereotype.Service;

@Service
public class PrivilegesUtil {
	
	public PrivilegesBeans authPrivileges(String myPrivileges, String module){
		PrivilegesBeans myPbObj = new PrivilegesBeans();
		
		// Entries look like module@codes and are joined by '#'. For module topics,
		// topics@23#users@4 gives view 1, create 1, update 1, delete 0. Only the first matching
		// entry counts, and no match leaves the bean's defaults.
		String[] privilegesArr = myPrivileges.split("#");
		String[] privArr = {};
		int i;
		for(i=0; i<privilegesArr.length; i++) {
			privArr = privilegesArr[i].split("@");
			if(privArr[0].equals(module)) {
				
				// View
				myPbObj.setView(1);			
				// Create
				if(privArr[1].indexOf("2") > -1) myPbObj.setCreate(1); else myPbObj.setCreate(0);
				// Update
				if(privArr[1].indexOf("3") > -1) myPbObj.setUpdate(1); else myPbObj.setUpdate(0);
				// Delete
				if(privArr[1].indexOf("4") > -1) myPbObj.setDelete(1); else myPbObj.setDelete(0);		
				
				break;
			}
		}
	    return myPbObj;
	}
	
	public PrivilegesBeans fullPrivileges(){
		PrivilegesBeans myPbObj = new PrivilegesBeans();
		// View
		myPbObj.setView(1);			
		// Create
		myPbObj.setCreate(1); 
		// Update
		myPbObj.setUpdate(1); 
		// Delete
		myPbObj.setDelete(1);		
	    return myPbObj;
	}

}
