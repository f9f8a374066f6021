/*
 * Builds Retrofit converters backed by one Gson instance. An answer body is read through the Gson
 * adapter of its declared type and closed afterwards; a request value is written as UTF-8 JSON
 * into a buffer and sent with a JSON media type.
 */
package j8;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that writes request bodies as JSON and reads answers from JSON with Gson.
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final Gson gson;

    public CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            // try-with-resources closes the body whether reading succeeds or throws, so the
            // connection is released either way.
            try (ResponseBody value = body) {
                JsonReader reader = gson.newJsonReader(value.charStream());
                Object result = adapter.read(reader);
                // Any token left after the value, such as a second value after the first, fails
                // the whole answer instead of being silently dropped.
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return value -> {
            Buffer buffer = new Buffer();
            JsonWriter writer = gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8));
            adapter.write(writer, value);
            // Closing the writer flushes the OutputStreamWriter into the buffer; reading the
            // buffer before this could miss bytes still held in the writer.
            writer.close();
            return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
        };
    }
}
