/*
 * Part of the stand-in backend (see StubServer): the endpoints of the photo part. The stickers
 * and their groups are the server's own (data/photo.json); the sticker library lists the four groups
 * and then the hot stickers. Each sticker's picture is served at its
 * icon address as a small PNG in the sticker's colour. Tag suggestions come from the share part's
 * hot tags and the labels of published photos; a tag's or a sticker's picture list holds the
 * published photos (list "pics") that carry it.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

public final class PhotoHandlers {

    private PhotoHandlers() {
    }

    /** The views of a sticker's or tag's page, counting this one when it opens the page (start 0). */
    static long views(Store st, String list, int id, JSONObject q) {
        if (q.getIntValue("start") == 0) {
            JSONObject view = new JSONObject();
            view.put("id", id);
            st.list(list).add(view);
        }
        return st.list(list).stream().filter(v -> v.getIntValue("id") == id).count();
    }

    public static void register(StubServer s) {
        Store st = s.store;
        Answers.on(s, "sticker/stickerLibrary", r -> {
            JSONObject data = new JSONObject();
            // the four groups first (their "new" marks label the group tabs), then the hot stickers
            List<JSONObject> hot = new ArrayList<JSONObject>();
            for (Object o : st.dataArray("photo", "groups")) {
                JSONObject g = (JSONObject) o;
                g.put("name", g.getString("title"));
                hot.add(g);
            }
            for (JSONObject sticker : stickers(st)) {
                if (sticker.getIntValue("ishot") == 1) {
                    hot.add(sticker);
                }
            }
            data.put("list", hot);
            return Answers.ok("data", data);
        });
        Answers.on(s, "sticker/stickerList", r -> {
            // sort 1 is the recommended list: every group with its hot stickers
            int sort = UserHandlers.p(r).getIntValue("msort");
            boolean recommended = sort <= 1;
            JSONArray groups = new JSONArray();
            for (Object o : st.dataArray("photo", "groups")) {
                JSONObject g = (JSONObject) o;
                if (!recommended && g.getIntValue("msort") != sort) {
                    continue;
                }
                JSONArray members = new JSONArray();
                for (JSONObject sticker : stickers(st)) {
                    if (sticker.getIntValue("msort") == g.getIntValue("msort")
                            && (!recommended || sticker.getIntValue("ishot") == 1)) {
                        members.add(sticker);
                    }
                }
                g.put("stickers", members);
                groups.add(g);
            }
            JSONObject data = new JSONObject();
            data.put("list", groups);
            data.put("nextpage", 0);
            return Answers.ok("data", data);
        });
        Answers.on(s, "sticker/stickerPics", r -> {
            JSONObject q = UserHandlers.p(r);
            int id = q.getIntValue("stickerId");
            JSONObject sticker = null;
            for (JSONObject x : stickers(st)) {
                if (x.getIntValue("id") == id) {
                    sticker = x;
                }
            }
            if (sticker == null) {
                return Answers.fail("no such sticker");
            }
            List<JSONObject> pics = ShareHandlers.pics(st, p -> hasSticker(p, id), "id");
            JSONObject data = page(q, pics);
            // its page's views (each opening asks for the first page) and its pictures
            sticker.put("viewnum", views(st, "stickerViews", id, q));
            sticker.put("picNum", pics.size());
            data.put("sticker", sticker);
            return Answers.ok("data", data);
        });
        Answers.on(s, "pic/labels", r -> {
            JSONObject q = UserHandlers.p(r);
            String keyword = q.getString("keyword") == null ? "" : q.getString("keyword").trim();
            Set<String> names = new LinkedHashSet<String>();
            for (Object o : st.dataArray("share", "tags")) {
                names.add(((JSONObject) o).getString("title"));
            }
            for (JSONObject p : ShareHandlers.pics(st, p -> true, "id")) {
                if (p.getJSONArray("labels") != null) {
                    for (Object label : p.getJSONArray("labels")) {
                        names.add(((JSONObject) label).getString("title"));
                    }
                }
            }
            JSONArray list = new JSONArray();
            for (String name : names) {
                if (name.contains(keyword)) {
                    list.add(name);
                }
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            data.put("nextpage", 0);
            return Answers.ok("data", data);
        });
        Answers.on(s, "api/v01/pic/label/list", r -> {
            JSONObject q = UserHandlers.p(r);
            int tagId = q.getIntValue("tagId") != 0 ? q.getIntValue("tagId") : q.getIntValue("tagid");
            JSONObject tag = null;
            for (Object o : st.dataArray("share", "tags")) {
                if (((JSONObject) o).getIntValue("id") == tagId) {
                    tag = (JSONObject) o;
                }
            }
            if (tag == null) {
                return Answers.fail("no such tag");
            }
            String title = tag.getString("title");
            List<JSONObject> pics = ShareHandlers.pics(st, p -> p.getJSONArray("labels") != null && ShareHandlers.labelled(p, title), "id");
            JSONObject data = page(q, pics);
            tag.put("picnum", pics.size());
            tag.put("viewNum", views(st, "labelViews", tagId, q));
            data.put("tag", tag);
            return Answers.ok("data", data);
        });
        for (Object o : st.dataArray("photo", "stickers")) {
            JSONObject sticker = (JSONObject) o;
            byte[] png = png(sticker.getString("color"));
            s.on(ShareHandlers.HOST + "/sticker/img/" + sticker.getIntValue("id") + ".png", r -> png);
        }
    }

    /** True when the photo carries the sticker: a list of sticker objects, or ids separated by commas. */
    static boolean hasSticker(JSONObject pic, int id) {
        Object stickers = pic.get("stickers");
        if (stickers instanceof JSONArray) {
            for (Object o : (JSONArray) stickers) {
                if (o instanceof JSONObject ? ((JSONObject) o).getIntValue("id") == id : String.valueOf(id).equals(String.valueOf(o))) {
                    return true;
                }
            }
            return false;
        }
        return ("," + pic.getString("stickers") + ",").contains("," + id + ",");
    }

    /** The stickers of the data file, each with its picture address. */
    static List<JSONObject> stickers(Store st) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : st.dataArray("photo", "stickers")) {
            JSONObject sticker = (JSONObject) o;
            sticker.put("icon", "http://" + ShareHandlers.HOST + "/sticker/img/" + sticker.getIntValue("id") + ".png");
            sticker.put("isHot", sticker.getIntValue("ishot"));
            sticker.remove("color");
            out.add(sticker);
        }
        return out;
    }

    static JSONObject page(JSONObject q, List<JSONObject> pics) {
        int start = q.getIntValue("start");
        int num = q.getIntValue("num") > 0 ? q.getIntValue("num") : 20;
        JSONArray list = new JSONArray();
        for (int i = start; i < pics.size() && i < start + num; i++) {
            list.add(pics.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("nextpage", start + num < pics.size() ? 1 : 0);
        data.put("totalnum", pics.size());
        return data;
    }

    /** A 64x64 PNG of one colour ("#AARRGGBB"). */
    static byte[] png(String color) {
        int argb = (int) Long.parseLong(color.substring(1), 16);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
