/*
 * Retrofit converter that reads a response body as text, checks the errno field of the platform
 * envelope, and lets Gson map the whole JSON into T only for accepted codes. Any other code, text
 * that is not a JSON object, or an exception while reading becomes a CustomException, so callers
 * see a single IOException type. The body is closed on every path.
 */
package com.gardavia.plz.agent.common.network.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.gardavia.plz.agent.common.network.exception.CustomException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private static final Charset UTF_8 = StandardCharsets.UTF_8;
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {

            // string() consumes the body, so the text is kept here and later re-read from bytes
            // for Gson.
            String json = value.string();//拿到json数据
            JSONObject response; //解析json
            try {
                response = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                //解析失败，说明它不是平台定义的格式，
                //不应该出现这种数据，所以直接定性为网络异常也无妨
                value.close();
                throw new CustomException("网络异常");
            }
            MediaType mediaType = value.contentType();
            // The charset comes from Content-Type and falls back to UTF-8. The same charset is
            // used for getBytes and for the reader, so the bytes decode back to the same text.
            Charset charset = mediaType != null ? mediaType.charset(UTF_8) : UTF_8;
            ByteArrayInputStream byteinput = new ByteArrayInputStream(json.getBytes(charset));
            JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(byteinput, charset));
            //读取平台定义的外固定数据
            int code = response.optInt("errno");
            String msg = response.optString("errmsg");
            // Only errno 0, 402, 403 or 501 reaches the adapter. For example, errno 500 throws a
            // CustomException carrying errmsg.
            if (code == 0 || code == 402 || code == 403 || code == 501) {
                System.out.println(json);
                return adapter.read(jsonReader);
            }
            value.close();
            throw new CustomException(msg);//抛出自定义异常让onError方法处理
        } catch (Exception e) {
            value.close();
            //注意一定要把异常转出去，不能catch掉不管，否则会导致onError拿不到异常
            throw new CustomException(e.getMessage());
        } finally {
            value.close();
        }
    }
}
