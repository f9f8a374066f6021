package converters;

import com.google.gson.Gson;

import j8.CustomGsonConverterFactory;

/**
 * The name under which the feedback upload builds its {@link CustomGsonConverterFactory}.
 */
public class GsonConverter extends CustomGsonConverterFactory {

    public GsonConverter(Gson gson) {
        super(gson);
    }
}
