package app.mvp;

import java.util.List;
import java.util.Map;

/**
 * What a create screen hands its presenter to send: where to, the fields, and the pictures.
 */
public interface BaseArgs {
    String getUrl();

    Map<String, String> getRequestParams();

    List<String> getPicturePaths();
}
