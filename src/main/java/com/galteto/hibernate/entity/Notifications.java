/*
 * JPA entity for the st_notifications table: a message for a named panel with an integer status,
 * start and end date-times, and creation and last-modification details. The start and end fields
 * are java.util.Date mapped with @Temporal, while the audit times are java.sql.Timestamp. Callers
 * set every value, the audit fields included. The class is marked cacheable, so loaded
 * notifications may be served from the second-level cache.
 */
package com.galteto.hibernate.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the st_notifications database table.
 * 
 */
@Entity
@Table(name = "st_notifications")
@Cacheable
public class Notifications implements Serializable {

	private static final long serialVersionUID = -2838337867321306347L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;

	@Column(name = "panel")
	private String panel;

	/**
	 * columnDefinition TEXT applies only when the schema is generated; it lets messages exceed the
	 * default VARCHAR length.
	 */
	@Column(name = "message", columnDefinition = "TEXT")
	private String message;

	@Column(name = "status")
	private Integer status;

	/**
	 * Both bounds keep date and time. The entity does not check that the end falls after the
	 * start, so a start of 12:00 and an end of 09:00 on the same day can be stored.
	 */
	@Column(name = "start_date_time")
	@Temporal(TemporalType.TIMESTAMP)
	private Date startDateTime;

	@Column(name = "end_date_time")
	@Temporal(TemporalType.TIMESTAMP)
	private Date endDateTime;

	@Column(name = "created_by")
	private String createdBy;

	@Column(name = "created_date_time")
	private Timestamp createdDateTime;

	@Column(name = "last_modified_by")
	private String lastModifiedBy;

	/**
	 * Not refreshed automatically on update; callers set it alongside lastModifiedBy.
	 */
	@Column(name = "last_modified_date_time")
	private Timestamp lastModifiedDateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPanel() {
		return panel;
	}

	public void setPanel(String panel) {
		this.panel = panel;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getStartDateTime() {
		return startDateTime;
	}

	public void setStartDateTime(Date startDateTime) {
		this.startDateTime = startDateTime;
	}

	public Date getEndDateTime() {
		return endDateTime;
	}

	public void setEndDateTime(Date endDateTime) {
		this.endDateTime = endDateTime;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Timestamp getCreatedDateTime() {
		return createdDateTime;
	}

	public void setCreatedDateTime(Timestamp createdDateTime) {
		this.createdDateTime = createdDateTime;
	}

	public String getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(String lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public Timestamp getLastModifiedDateTime() {
		return lastModifiedDateTime;
	}

	public void setLastModifiedDateTime(Timestamp lastModifiedDateTime) {
		this.lastModifiedDateTime = lastModifiedDateTime;
	}

}
