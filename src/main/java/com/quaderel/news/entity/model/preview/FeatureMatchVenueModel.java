/*
 * Venue data for a FeatureMatchModel; capacity is kept as a string.
 */
package com.quaderel.news.entity.model.preview;

public class FeatureMatchVenueModel {

	public String id;
	public String name;
	public String city;
	public String capacity;

}
