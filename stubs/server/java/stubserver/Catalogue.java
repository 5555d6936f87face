package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in data of the store: catalogue.json as read, and the replies computed from it for one
 * request. File names in the catalogue become absolute URLs under filesUrl. A key asked for that
 * the catalogue lacks is an ApiException (404); a catalogue entry naming a missing one is a
 * broken catalogue (500).
 */
final class Catalogue {

    /** Fields that hold a file name (or a full URL, kept as it is). */
    private static final List<String> FILE_FIELDS = Arrays.asList(
            "icon", "preview", "cover", "image", "hd_image", "zip_package", "banner_pic");

    static final class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final JsonObject root;
    private final String filesUrl;

    private Catalogue(JsonObject root, String filesUrl) {
        this.root = root;
        this.filesUrl = filesUrl;
    }

    static Catalogue load(File file, String filesUrl) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return new Catalogue(JsonParser.parseReader(reader).getAsJsonObject(), filesUrl);
        }
    }

    // ---- replies ----

    JsonObject layouts() {
        JsonArray sections = new JsonArray();
        for (JsonElement e : array("home_sections")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            for (String name : new String[]{"type", "prefer", "title", "key", "url", "background"}) {
                if (in.has(name)) {
                    out.add(name, in.get(name));
                }
            }
            JsonArray items = new JsonArray();
            if (in.has("items")) {
                for (JsonElement ref : in.getAsJsonArray("items")) {
                    items.add(item(ref.getAsJsonObject()));
                }
            }
            out.add("items", items);
            sections.add(out);
        }
        return wrap("layout_list", sections);
    }

    /** One titled section per designer, holding that designer's themes and linking to the designer. */
    JsonObject designerLayouts() {
        JsonArray sections = new JsonArray();
        for (JsonElement e : array("designers")) {
            JsonObject designer = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonObject theme : themesBy("author", str(designer, "key"))) {
                items.add(themeItem(theme));
            }
            JsonObject section = new JsonObject();
            section.addProperty("type", 3);
            section.addProperty("prefer", 0);
            section.addProperty("title", str(designer, "name"));
            section.addProperty("key", str(designer, "key"));
            section.addProperty("url", str(designer, "link"));
            section.add("items", items);
            sections.add(section);
        }
        return wrap("layout_list", sections);
    }

    /** A catalogue list as it is, with its file names made URLs. */
    JsonObject list(String name, String replyName) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(name)) {
            out.add(withUrls(e.getAsJsonObject()));
        }
        return wrap(replyName, out);
    }

    /** All stickers, or with a key just that sticker. */
    JsonObject stickers(boolean byKey, String key) {
        if (!byKey) {
            return list("stickers", "sticker_list");
        }
        JsonObject sticker = find("stickers", "sticker_key", key);
        if (sticker == null) {
            throw new ApiException(404, "unknown sticker key: " + key);
        }
        JsonArray out = new JsonArray();
        out.add(withUrls(sticker));
        return wrap("sticker_list", out);
    }

    JsonObject categoryThemes(String key) {
        if (key == null || key.isEmpty()) {
            throw new ApiException(400, "missing category key");
        }
        if (find("categories", "key", key) == null) {
            throw new ApiException(404, "unknown category key: " + key);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : array("themes")) {
            JsonObject theme = e.getAsJsonObject();
            if (theme.has("categories") && theme.getAsJsonArray("categories").contains(new JsonPrimitive(key))) {
                out.add(themeJson(theme));
            }
        }
        return wrap("theme_list", out);
    }

    JsonObject theme(String key) {
        JsonObject theme = find("themes", "key", key);
        if (theme == null) {
            throw new ApiException(404, "unknown theme key: " + key);
        }
        return themeJson(theme);
    }

    JsonObject designer(String key) {
        JsonObject designer = find("designers", "key", key);
        if (designer == null) {
            throw new ApiException(404, "unknown designer key: " + key);
        }
        return withUrls(designer);
    }

    JsonObject designerThemes(String key) {
        designer(key);
        JsonArray out = new JsonArray();
        for (JsonObject theme : themesBy("author", key)) {
            out.add(themeJson(theme));
        }
        return wrap("theme_list", out);
    }

    /**
     * The recommend reply for the theme app that asks: every other theme, the keyboards by
     * priority, and the asker's own theme info when the catalogue has it.
     */
    JsonObject recommend(String themePkgName) {
        if (themePkgName == null || themePkgName.isEmpty()) {
            throw new ApiException(400, "missing theme_pkg_name");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        JsonArray themes = new JsonArray();
        for (JsonElement e : array("themes")) {
            JsonObject theme = e.getAsJsonObject();
            String authorName = str(author(theme), "name");
            if (themePkgName.equals(str(theme, "pkg_name"))) {
                JsonObject info = new JsonObject();
                info.addProperty("themeAuthName", authorName);
                info.addProperty("theme_size", str(theme, "size"));
                info.addProperty("theme_desc", str(theme, "desc"));
                reply.add("info", info);
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("themeId", str(theme, "key"));
            out.addProperty("themeName", str(theme, "name"));
            out.addProperty("themePkgName", str(theme, "pkg_name"));
            out.addProperty("themeAuthName", authorName);
            out.addProperty("themeSize", str(theme, "size"));
            out.addProperty("themeDesc", str(theme, "desc"));
            out.addProperty("themeIcon", url(str(theme, "icon")));
            out.addProperty("priority", str(theme, "priority"));
            JsonArray previews = new JsonArray();
            previews.add(url(str(theme, "preview")));
            out.add("previewImgs", previews);
            out.addProperty("type_id", str(theme, "type_id"));
            themes.add(out);
        }
        reply.add("theme", themes);
        reply.add("down_sort", array("keyboards").deepCopy());
        reply.add("app", new JsonArray());
        return reply;
    }

    // ---- building blocks ----

    /** A home item: a theme, category or sticker reference expanded, or a literal item. */
    private JsonObject item(JsonObject ref) {
        if (ref.has("theme")) {
            return themeItem(required("themes", "key", str(ref, "theme")));
        }
        if (ref.has("category")) {
            JsonObject category = required("categories", "key", str(ref, "category"));
            return linkItem(str(category, "key"), category, "image", "app://store/categories");
        }
        if (ref.has("sticker")) {
            JsonObject sticker = required("stickers", "sticker_key", str(ref, "sticker"));
            return linkItem(str(sticker, "sticker_key"), sticker, "hd_image", "app://store/resource/sticker");
        }
        return withUrls(ref);
    }

    private JsonObject themeItem(JsonObject theme) {
        JsonObject item = linkItem(str(theme, "key"), theme, "preview", "app://store/themes");
        item.addProperty("pkg_name", str(theme, "pkg_name"));
        item.addProperty("download_url", str(theme, "download_url"));
        return item;
    }

    /** An item with the entry's key, name and image, that links to the given store page. */
    private JsonObject linkItem(String key, JsonObject entry, String imageField, String link) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("name", str(entry, "name"));
        item.addProperty("image", url(str(entry, imageField)));
        item.addProperty("url", link);
        return item;
    }

    private JsonObject themeJson(JsonObject theme) {
        JsonObject out = new JsonObject();
        out.addProperty("key", str(theme, "key"));
        out.addProperty("name", str(theme, "name"));
        out.addProperty("icon", url(str(theme, "icon")));
        out.addProperty("preview", url(str(theme, "preview")));
        out.addProperty("download_url", str(theme, "download_url"));
        out.addProperty("pkg_name", str(theme, "pkg_name"));
        out.add("author", withUrls(author(theme)));
        return out;
    }

    private JsonObject author(JsonObject theme) {
        return required("designers", "key", str(theme, "author"));
    }

    private List<JsonObject> themesBy(String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("themes")) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject withUrls(JsonObject in) {
        JsonObject out = in.deepCopy();
        for (Map.Entry<String, JsonElement> field : in.entrySet()) {
            JsonElement value = field.getValue();
            if (FILE_FIELDS.contains(field.getKey()) && value.isJsonPrimitive()) {
                out.addProperty(field.getKey(), url(value.getAsString()));
            } else if (field.getKey().equals("previews") && value.isJsonArray()) {
                JsonArray urls = new JsonArray();
                for (JsonElement name : value.getAsJsonArray()) {
                    urls.add(url(name.getAsString()));
                }
                out.add("previews", urls);
            }
        }
        return out;
    }

    private String url(String name) {
        if (name == null || name.isEmpty() || name.contains("://")) {
            return name;
        }
        return filesUrl + name;
    }

    private JsonObject required(String array, String keyField, String key) {
        JsonObject found = find(array, keyField, key);
        if (found == null) {
            throw new IllegalStateException("catalogue names a missing entry of " + array + ": " + key);
        }
        return found;
    }

    private JsonObject find(String array, String keyField, String key) {
        for (JsonElement e : array(array)) {
            if (key != null && key.equals(str(e.getAsJsonObject(), keyField))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray array(String name) {
        return root.has(name) ? root.getAsJsonArray(name) : new JsonArray();
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }
}
