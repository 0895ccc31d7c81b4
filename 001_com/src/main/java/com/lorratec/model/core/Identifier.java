/*
 * Holds one identifier value together with its IdType, format, issuer, issuer uid and validity
 * dates. The setters for value, type, format and issuer return this so calls can be chained. The
 * setters for issuer uid and the dates return nothing. Equality and hashing cover all seven
 * fields, so two identifiers that differ only in a date or issuer uid count as distinct keys in a
 * set or map.
 */
package com.lorratec.model.core;

import com.lorratec.model.core.enums.IdType;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Objects;

public class Identifier implements Serializable {

	private static final long serialVersionUID = -4262375949385564926L;

	private String value;
	/**
	 * Only the no-argument constructor relies on this default; the other constructors set type
	 * themselves.
	 */
	private IdType type = IdType.PRIMARY;
	private String format;
	private String issuer;
	private String issuerUid;
	private LocalDate effectiveDate;
	private LocalDate expirationDate;
	
	public Identifier() {
	}
	
	/**
	 * The type is stored as given, even when it is null, which replaces the PRIMARY default. The
	 * issuer uid and both dates stay null.
	 */
	public Identifier(IdType type, String value, String issuer, String format) {
		this.value = value;
		this.type = type;
		this.issuer = issuer;
		this.format = format;
	}

	public Identifier(String value) {
		this.type = IdType.PRIMARY;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public Identifier setValue(String value) {
		this.value = value;
		return this;
	}

	public IdType getType() {
		return type;
	}

	public Identifier setType(IdType type) {
		this.type = type;
		return this;
	}

	public String getFormat() {
		return format;
	}

	public Identifier setFormat(String format) {
		this.format = format;
		return this;
	}

	public String getIssuer() {
		return issuer;
	}

	public Identifier setIssuer(String issuer) {
		this.issuer = issuer;
		return this;
	}

	public String getIssuerUid() {
		return issuerUid;
	}

	/**
	 * This setter returns void, unlike the value, type, format and issuer setters, so it cannot be
	 * used in a chain of calls.
	 */
	public void setIssuerUid(String issuerUid) {
		this.issuerUid = issuerUid;
	}

	public LocalDate getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(LocalDate effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public LocalDate getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(LocalDate expirationDate) {
		this.expirationDate = expirationDate;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing classes rather than using instanceof means a subclass instance never equals a
		// plain Identifier, even when every field matches.
		if ((o == null) || (getClass() != o.getClass())) return false;
		Identifier that = (Identifier) o;
		// The type is an enum, so == compares it correctly and also handles null on either side.
		return Objects.equals(value, that.value) &&
				(type == that.type) &&
				Objects.equals(format, that.format) &&
				Objects.equals(issuer, that.issuer) &&
				Objects.equals(issuerUid, that.issuerUid) &&
				Objects.equals(effectiveDate, that.effectiveDate) &&
				Objects.equals(expirationDate, that.expirationDate);
	}

	@Override
	public int hashCode() {
		// Uses the same seven fields as equals, so equal objects always get equal hash codes.
		return Objects.hash(value, type, format, issuer, issuerUid, effectiveDate, expirationDate);
	}

	@Override
	public String toString() {
		return "Identifier{" + "value='" + value + '\'' +
				", type=" + type + ", format='" + format + '\'' +
				", issuer='" + issuer + '\'' + ", issuerUid='" + issuerUid + '\'' + ", effectiveDate=" + effectiveDate +
				", expirationDate=" + expirationDate + '}';
	}
}
