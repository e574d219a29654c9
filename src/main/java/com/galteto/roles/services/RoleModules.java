/*
 * Holds a fixed set of module names as static constants, built once when the class loads. The
 * names are exposed in two forms. One is an ordered read-only list of display names, which
 * RolesModulesAdmService returns to clients. The other is a read-only map from lowercase,
 * hyphenated keys to the same display names. Getters return single names, and nothing here changes
 * after class initialisation.
 */
package com.galteto.roles.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoleModules {
	/**
	 * Display names mix underscores, parentheses and spaces (Academy Association versus
	 * Payments_Initiative), so code that matches them must use the exact strings.
	 */
	private static final String students = "Students";
	private static final String students_temp = "Students_(Temp)";
	private static final String courses = "Courses";
	private static final String courses_categories = "Courses_Categories";
	private static final String websites = "Websites";
	private static final String study_material_topic = "Study_Material_(Topic)";
	private static final String study_material_keyword = "Study_Material_(Keyword)";
	private static final String academy = "Academy";
	private static final String academy_association = "Academy Association";
	private static final String academy_batches = "Academy Batches";
	private static final String payments = "Payments";
	private static final String payments_initiative = "Payments_Initiative";
	private static final String promo_codes = "Promo_Codes";
	private static final String roles = "Roles";
	private static final String users = "Users";
	private static final String teachers = "Teachers";
	private static final String parents = "Parents";
	private static final String ratings = "Ratings";
	private static final String notifications = "Notifications";
	private static final String tony_ai = "Tony_AI";
	
	/**
	 * Both collections are filled in the static block below, which runs once before any getter can
	 * hand them out.
	 */
	private static final List<String> listModules;
	private static final Map<String, String> mapModules;
	
	static {
		List<String> list  = new ArrayList<String>();
		list.add(students);
		list.add(students_temp);
		list.add(courses);
		list.add(courses_categories);
		list.add(websites);
		list.add(study_material_topic);
		list.add(study_material_keyword);
		list.add(academy);
		// The list puts Academy Batches before Academy Association, the reverse of the constant
		// order above, and this list order is what clients receive.
		list.add(academy_batches);
		list.add(academy_association);
		list.add(payments);
		list.add(payments_initiative);
		list.add(promo_codes);
		list.add(roles);
		list.add(users);
		list.add(teachers);
		list.add(parents);
		list.add(ratings);
		list.add(notifications);
		list.add(tony_ai);
		// Callers get a read-only view, and add or remove on it throws
		// UnsupportedOperationException; the backing list is held only by this view, so its
		// contents cannot change.
		listModules = Collections.unmodifiableList(list);
		
		// LinkedHashMap keeps insertion order, so iterating yields keys in the order put below,
		// from students first to tony-ai last.
		Map<String, String> map = new LinkedHashMap<>();
		// Each of the 20 display names appears exactly once as a value; for example,
		// "topic-study-material" maps to "Study_Material_(Topic)".
		map.put("students", students);
		map.put("students-temp", students_temp);
		map.put("websites", websites);
		map.put("coursescategories", courses_categories);
		map.put("courses", courses);
		map.put("topic-study-material", study_material_topic);
		map.put("keyword-study-material", study_material_keyword);
		map.put("academy", academy);
		map.put("academy-batches", academy_batches);
		map.put("academy-association", academy_association);
		map.put("payments", payments);
		map.put("payments-initiative", payments_initiative);
		map.put("promocodes", promo_codes);
		map.put("roles", roles);
		map.put("users", users);
		map.put("teachers", teachers);
		map.put("parents", parents);
		map.put("ratings", ratings);
		map.put("notifications", notifications);
		map.put("tony-ai", tony_ai);
		mapModules = Collections.unmodifiableMap(map);
	}
	
	public static String getStudents() {
		return students;
	}

	public static String getCourses() {
		return courses;
	}

	public static String getCoursesCategories() {
		return courses_categories;
	}

	public static String getWebsites() {
		return websites;
	}

	public static String getAcademy() {
		return academy;
	}

	public static String getPayments() {
		return payments;
	}

	public static String getPromoCodes() {
		return promo_codes;
	}

	public static String getRoles() {
		return roles;
	}

	public static String getUsers() {
		return users;
	}
	
	/**
	 * Returns the shared list itself, not a copy, always holding the 20 names in the order added
	 * above.
	 */
	public static List<String> getListmodules() {
		return listModules;
	}

	/**
	 * Returns the shared read-only map, and get with an unknown key returns null.
	 */
	public static Map<String, String> getMapmodules() {
		return mapModules;
	}

	public static String getTeachers() {
		return teachers;
	}

	public static String getParents() {
		return parents;
	}

	public static String getRatings() {
		return ratings;
	}

	public static String getPaymentsInitiative() {
		return payments_initiative;
	}

	public static String getAcademyAssociation() {
		return academy_association;
	}

	public static String getAcademyBatches() {
		return academy_batches;
	}

	public static String getNotifications() {
		return notifications;
	}

	public static String getStudentsTemp() {
		return students_temp;
	}

	/**
	 * Study_Material_(Keyword) and Tony_AI have no getter and can be reached only through the list
	 * or the map.
	 */
	public static String getStudyMaterialTopic() {
		return study_material_topic;
	}

}
