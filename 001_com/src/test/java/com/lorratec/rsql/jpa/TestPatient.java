package com.lorratec.rsql.jpa;

import javax.persistence.Entity;
import javax.persistence.Id;

/** Small entity the RSQL to JPA test queries. */
@Entity
public class TestPatient {

	@Id
	private Long id;
	private String name;
	private Integer age;

	protected TestPatient() {
	}

	TestPatient(Long id, String name, Integer age) {
		this.id = id;
		this.name = name;
		this.age = age;
	}

	String getName() {
		return name;
	}
}
