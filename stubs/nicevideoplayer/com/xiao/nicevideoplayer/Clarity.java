// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: one
// clarity of a video (grade, label, URL).
package com.xiao.nicevideoplayer;

public class Clarity {
    public String grade;
    public String p;
    public String videoUrl;

    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
