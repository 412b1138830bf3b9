/*
 * Renders a vertical list of cup match rows from schedule models, each row inflated from a layout
 * and preceded by a 1 px divider. setData drives the work: it clears old rows, fills each row's
 * team, score and round views, and picks the status text and colours. For matches not yet started,
 * it turns the UTC start string into a label relative to today in the app's time zone. The 24-hour
 * preference is read once at construction and reused for every row; tapping a row opens a match
 * detail screen for that match's id.
 */
package com.quaderel.news.feed.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaderel.news.feed.R;
import com.quaderel.news.feed.model.CupScheduleDataModel;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.LanguageUtils;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.UnifyImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.route.MatchDetail;

public class CupDailyMatchView extends LinearLayout {
    /**
     * Set in init from the system clock setting and not refreshed later, so a setting change only
     * shows after the view is rebuilt.
     */
    private   boolean mIs24Hourse;
    private final Context mContext;
    public CupDailyMatchView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CupDailyMatchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }
    /**
     * The divider is inflated without a parent, so its params are built here: full width, 1 px
     * tall, 12 dp inset on both sides.
     */
    private  void addDivider(){
        View dividerView = LayoutInflater.from(mContext).inflate(R.layout.dailymatch_divider, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
        params.setMargins(AppUtils.dpToPx(mContext, 12.0f),0, AppUtils.dpToPx(mContext, 12.0f),0);
        addView(dividerView,params);

    }
    /**
     * Parses utcTime as GMT with the pattern yyyy-MM-dd HH:mm; if parsing fails, date keeps its
     * initial value, the current time, which is then formatted. Null or empty input returns an
     * empty string.
     */
    public static String formatCommonTimeDefaultTimeZone(Context context, String utcTime, boolean isHour24, boolean dateTimeStyle) {
        if (utcTime == null || "".equals(utcTime)) {
            return "";
        }

        Locale locale = LanguageUtils.getLocale(context);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
        Date date = new Date();
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            date = sdf.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // dateTimeStyle adds a month-day prefix and isHour24 picks HH or hh with AM/PM; for
        // example UTC 18:30 shown in a GMT+2 app zone gives 20:30 or 08:30 PM.
        if (dateTimeStyle) {
            if (isHour24) {
                sdf = new SimpleDateFormat("MM-dd HH:mm", locale);
            } else {
                sdf = new SimpleDateFormat("MM-dd hh:mm a", locale);
            }
        } else {
            if (isHour24) {
                sdf = new SimpleDateFormat("HH:mm", locale);
            } else {
                sdf = new SimpleDateFormat("hh:mm a", locale);
            }
        }
        sdf.setTimeZone(DateTimeUtils.getAppTimeZone(context));
        return sdf.format(date);
    }
    private  void  init(){
        setOrientation(VERTICAL);
        mIs24Hourse =  AppUtils.is24HourFormat(mContext);
    }
    /**
     * Returns a day-relative label for a UTC time string, or an empty string on null, empty or
     * unparseable input. Strings longer than 10 characters are read with seconds, shorter ones as
     * a date only. The parameter mContext shadows the field of the same name.
     */
    public String formatTime_MatchList(Context mContext,
                                       String decimal) {
        String sTime = "";
        if (decimal == null || "".equals(decimal)) {
            return sTime;
        }
        DateFormat sdf;
        Locale locale = LanguageUtils.getLocale(getContext());
        if (decimal.length() > 10) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd", locale);
        }
        try {
            // Today's day, year and year length are read before c is handed to the formatter,
            // because the following setTimeZone call changes c's zone.
            Calendar c = DateTimeUtils.getLocalCalendar(mContext);
            int day = c.get(Calendar.DAY_OF_YEAR);
            int year = c.get(Calendar.YEAR);
            int daysInYear = c.getActualMaximum(Calendar.DAY_OF_YEAR);

            sdf.setCalendar(c);
            // Input times are UTC, matching formatCommonTimeDefaultTimeZone.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date fTime = sdf.parse(decimal);
            Calendar c2 = DateTimeUtils.getLocalCalendar(mContext);
            c2.setTime(fTime);
            int k = c2.get(Calendar.DAY_OF_YEAR);
            int year2 = c2.get(Calendar.YEAR);
            // Converts the match day into an offset on this year's day scale. If today is day 1
            // and the match fell on day 365 of a 365-day previous year, k becomes 0, so the
            // difference is 1. If today is day 365 of 365 and the match is on day 1 next year, k
            // becomes 366, so the difference is -1. Years further away are shifted by 366 days per
            // year, which keeps them well outside the range -1 to 1.
            if (year2 == year - 1) {
                k -= c2.getActualMaximum(Calendar.DAY_OF_YEAR);
            } else if (year2 == year + 1) {
                k += daysInYear;
            } else if (year2 != year) {
                k += (year2 - year) * 366;
            }
            // A difference of 1 gives yesterday plus month-day and time, 0 gives the time only,
            // and -1 gives tomorrow plus the time only. Anything else shows the month-day and
            // time.
            int xxxxxx = day - k;
            if (xxxxxx == 1) {
                sTime = mContext.getString(com.quaderel.news.businessbase.R.string.yesterday) + ", "
                        + formatCommonTimeDefaultTimeZone(mContext, decimal, mIs24Hourse,
                        true);
            } else if (day == k) {
                sTime = formatCommonTimeDefaultTimeZone(mContext, decimal, mIs24Hourse,
                        false);
            } else if (xxxxxx == -1) {
                sTime = mContext.getString(com.quaderel.news.businessbase.R.string.tmr) + ", "
                        + formatCommonTimeDefaultTimeZone(mContext, decimal, mIs24Hourse,
                        false);
            } else {
                sTime = formatCommonTimeDefaultTimeZone(mContext, decimal, mIs24Hourse,
                        true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sTime;
    }
    /**
     * Clearing all views first lets repeated calls replace the rows rather than append to them.
     * The list must be non-null; null entries are skipped without adding a divider.
     */
    public void setData(List<CupScheduleDataModel> list){
        removeAllViews();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            CupScheduleDataModel model = list.get(i);
            if (model == null) {
                continue;
            }
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.cup_dailymatch_view_item, null);
            TextView homeName = itemView.findViewById(R.id.home_tema_name);
            UnifyImageView homeIcon = itemView.findViewById(R.id.home_team_icon);
            LocaleTextView homeScore = itemView.findViewById(R.id.home_score);
            LocaleTextView awayScore = itemView.findViewById(R.id.away_score);
            LocaleTextView round = itemView.findViewById(R.id.round);
            TextView time = itemView.findViewById(R.id.time);
            TextView awayName = itemView.findViewById(R.id.away_tema_name);
            TextView vs = itemView.findViewById(R.id.vs);
            UnifyImageView awayIcon = itemView.findViewById(R.id.away_team_icon);
            itemView.findViewById(R.id.divider);

            homeName.setText( model.team_A_name);
            homeIcon.setImageURI(AppUtils.formatImageUrl(model.team_A_logo));
            homeScore.setText(model.fs_A);
            awayScore.setText(model.fs_B);
            awayName.setText( model.team_B_name);
            awayIcon.setImageURI(AppUtils.formatImageUrl(model.team_B_logo));
            round.setText(model.round_name);
            //状态处理
            homeScore.setTextColor(0xff2D2F32);
            awayScore.setTextColor(0xff2D2F32);
            vs.setTextColor(0xff2D2F32);
            time.setTextColor(0xff8C9399);

            vs.setText(" - ");
            // Empty status leaves the time blank, Played shows the end text, and Playing shows the
            // minute with an apostrophe and turns the scores, separator and time green. Any other
            // status is treated as not started: it shows the formatted start time and the vs
            // label.
            if(TextUtils.isEmpty(model.status)){
                time.setText("");
            }else  if(model.status.equals("Played")){
                time.setText(mContext.getString(R.string.end));
            }else if(model.status.equals("Playing")){
                time.setText(model.minute+"'");
                homeScore.setTextColor(0xff16B13A);
                awayScore.setTextColor(0xff16B13A);
                homeScore.setTextColor(0xff16B13A);
                vs.setTextColor(0xff16B13A);
                time.setTextColor(0xff16B13A);
            }else{
                time.setText(formatTime_MatchList(mContext,model.start_play));
                vs.setText(R.string.vs);
                vs.setTextColor(0xff636069);

            }
            // Adding the divider before the item puts a divider above every row, including the
            // first.
            addDivider();
            // The listener captures this row's model, so each row opens its own match id; an
            // intent is started only when the builder returns one.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchDetail.MatchDetailBuilder  matchDetailBuilder = new MatchDetail.MatchDetailBuilder().setId(model.match_id);
                    Intent intent = matchDetailBuilder.build().createIntent(mContext);
                    if (intent != null) {
                        mContext.startActivity(intent);
                    }
                }
            });
            addView(itemView);


        }
    }
}
