-- Tables that the code reads only through JDBC/native SQL and that no JPA entity maps (run at start-up by spring.sql.init.mode=always).

CREATE TABLE IF NOT EXISTS qb_assessment_item (
	assess_id int NOT NULL AUTO_INCREMENT,
	assess_title varchar(255) DEFAULT NULL,
	assess_text longtext DEFAULT NULL,
	display_id int DEFAULT NULL,
	exam_type varchar(255) DEFAULT NULL,
	assess_difficulty varchar(255) DEFAULT NULL,
	assess_class varchar(255) DEFAULT NULL,
	PRIMARY KEY (assess_id)
);

CREATE TABLE IF NOT EXISTS qb_items (
	item_id int DEFAULT NULL,
	qb_id int DEFAULT NULL,
	KEY idx_qb_items_item_id (item_id),
	KEY idx_qb_items_qb_id (qb_id)
);

CREATE TABLE IF NOT EXISTS qb_grouped_item (
	item_id int NOT NULL AUTO_INCREMENT,
	assess_id int DEFAULT NULL,
	item_title varchar(255) DEFAULT NULL,
	item_text longtext DEFAULT NULL,
	display_id varchar(255) DEFAULT NULL,
	PRIMARY KEY (item_id),
	KEY idx_qb_grouped_item_assess_id (assess_id)
);

CREATE TABLE IF NOT EXISTS topic_pattern_parameter (
	pattern_id int NOT NULL AUTO_INCREMENT,
	total_time int DEFAULT NULL,
	marks_correct decimal(10,2) DEFAULT NULL,
	marks_incorrect decimal(10,2) DEFAULT NULL,
	marks_not_attempted decimal(10,2) DEFAULT NULL,
	PRIMARY KEY (pattern_id)
);

CREATE TABLE IF NOT EXISTS template_topic_pattern_association (
	pattern_id int DEFAULT NULL,
	KEY idx_ttpa_pattern_id (pattern_id)
);

CREATE TABLE IF NOT EXISTS topic_pattern_mocktest_association (
	mocktest_id int NOT NULL AUTO_INCREMENT,
	pattern_id int DEFAULT NULL,
	mocktest_title varchar(255) DEFAULT NULL,
	PRIMARY KEY (mocktest_id),
	KEY idx_tpma_pattern_id (pattern_id)
);

CREATE TABLE IF NOT EXISTS topic_mocktest_generated_question (
	mocktest_id int DEFAULT NULL,
	question_id int DEFAULT NULL,
	no_of_question int DEFAULT NULL,
	KEY idx_tmgq_mocktest_id (mocktest_id)
);

CREATE TABLE IF NOT EXISTS pgprep_assessment_treeview (
	childnode_id int DEFAULT NULL,
	childnode_name varchar(255) DEFAULT NULL,
	parentnode_name varchar(255) DEFAULT NULL,
	KEY idx_pat_childnode_name (childnode_name)
);

CREATE TABLE IF NOT EXISTS template_assessment_treeview (
	template_id int DEFAULT NULL,
	childnode_id int DEFAULT NULL,
	status varchar(255) DEFAULT NULL,
	KEY idx_tat_template_childnode (template_id, childnode_id)
);
