/*
 * Three int counts for home, draw and away; unlike most fields here, they are numeric.
 */
package com.quaderel.news.entity.model.preview;

public class PreviewLastGameStatisticModel {
	public int home;
	public int draw;
	public int away;
}
