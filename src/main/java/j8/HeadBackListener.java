package j8;

import com.google.gson.Gson;

/**
 * The name under which the API client builds its {@link CustomGsonConverterFactory}.
 */
public class HeadBackListener extends CustomGsonConverterFactory {

    public HeadBackListener(Gson gson) {
        super(gson);
    }
}
