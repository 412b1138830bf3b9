/*
 * One absentee entry: position, shirt number, type and logo strings, plus a nested
 * PreviewPersonModel for the person.
 */
package com.quaderel.news.entity.model.preview;

public class AbsenteeDataModel {
	public String logo;
	public String position;
	public String shirt_number;
	public String type;
	public PreviewPersonModel person;
}
