/*
 * Gson adapter for String fields. On read it turns a missing or empty value, the literal text
 * "null", or a value that cannot be read as a string into "". On write it returns the string as a
 * JSON primitive.
 */
package com.gardavia.plz.agent.common.network.convert;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class StringDefaultEmptyAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString throws for elements that have no string form, such as a JSON null or an
            // object, and the catch below turns those into "".
            if(json == null || json.getAsString()==null || json.getAsString().equals("")){
                return "";
            }else if(json.getAsString().equals("null")) {
                return "";
            }
        }catch (Exception e){
            return "";
        }
        try {
            return json.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }

    }

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
