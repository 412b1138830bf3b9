// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), which the registry does not serve: one
// clarity of a video (grade, label, URL).
package com.xiao.nicevideoplayer;

public class a_2 {
    public String a;
    public String b;
    public String c;

    public a_2(String grade, String p, String videoUrl) {
        this.a = grade;
        this.b = p;
        this.c = videoUrl;
    }
}
