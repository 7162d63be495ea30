package com.melvevex.avm.webservice;

/**
 * Content types of request bodies.
 */
public enum MimeType {
	json("application/json");

	private final String type;

	MimeType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
