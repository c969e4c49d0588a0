/*
 * Backend stand-in: the team area — a company group with its departments and members (roles 1 company head,
 * 2 department head, 3 staff), finding users by mobile to add them, and the company introduction.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class GroupApi {
    private GroupApi() {
    }

    /** A company (type 1, parent "0") or a department under it (type 3). */
    public static final class Group {
        public String id;
        public String name;
        public int type;
        public String parentId;
        public String companyId;
        public volatile String companyDesc = "";
        public final Map<String, Integer> members = new ConcurrentHashMap<>();
    }

    private static final Map<String, Group> GROUPS = new ConcurrentHashMap<>();
    private static final List<Group> ORDER = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(5000);

    public static Group group(String id) {
        return id == null ? null : GROUPS.get(id);
    }

    /** A company the verified user heads, as it stands after the enterprise verification is approved. */
    public static synchronized Group company(Store.Account head, String name) {
        Group g = newGroup(name, 1, "0", null);
        g.members.put(head.userId, 1);
        return g;
    }

    /** A department the company already has. */
    public static synchronized Group department(Group parent, String name) {
        return newGroup(name, 3, parent.id, parent.companyId);
    }

    /** The departments right under the group, oldest first. */
    public static List<Group> children(Group parent) {
        List<Group> out = new ArrayList<>();
        for (Group g : ORDER) if (g.parentId.equals(parent.id)) out.add(g);
        return out;
    }

    private static Group newGroup(String name, int type, String parentId, String companyId) {
        Group g = new Group();
        g.id = String.valueOf(IDS.incrementAndGet());
        g.name = name;
        g.type = type;
        g.parentId = parentId;
        g.companyId = companyId == null ? g.id : companyId;
        GROUPS.put(g.id, g);
        ORDER.add(g);
        return g;
    }

    /** The user's groups as the user info lists them. */
    static JsonArray groupInfoList(String userId) {
        JsonArray out = new JsonArray();
        for (Group g : ORDER) {
            Integer role = g.members.get(userId);
            if (role == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("groupId", g.id);
            o.addProperty("groupName", g.name);
            o.addProperty("roleType", role);
            o.addProperty("parentGroupId", g.parentId);
            o.addProperty("treeNodeNum", g.companyId + "-" + g.id);
            out.add(o);
        }
        return out;
    }

    /** The user's best (lowest) role in any group of the company, or 0 when not in it. */
    private static int role(String companyId, String userId) {
        int best = 0;
        for (Group g : ORDER) {
            Integer r = g.companyId.equals(companyId) ? g.members.get(userId) : null;
            if (r != null && (best == 0 || r < best)) best = r;
        }
        return best;
    }

    /** The users in any group of the company. */
    static Set<String> members(String companyId) {
        Set<String> out = new LinkedHashSet<>();
        for (Group g : ORDER) if (g.companyId.equals(companyId)) out.addAll(g.members.keySet());
        return out;
    }

    /** How many groups of the type (2 branch company, 3 department) the company has. */
    static int count(String companyId, int type) {
        int n = 0;
        for (Group g : ORDER) if (g.companyId.equals(companyId) && g.type == type) n++;
        return n;
    }

    /** The name of the company the user is in, or "" when none. */
    static String companyName(String userId) {
        for (Group g : ORDER) if (g.members.containsKey(userId)) return group(g.companyId).name;
        return "";
    }

    static Group groupOf(Backend.Call c, String field, Store.Account a) {
        Group g = group(c.param(field));
        if (g == null) throw new Backend.Answer(500, "团队不存在");
        if (role(g.companyId, a.userId) == 0) throw new Backend.Answer(500, "您不是该公司成员");
        return g;
    }

    private static void requireHead(Group g, Store.Account a) {
        int r = role(g.companyId, a.userId);
        if (r != 1 && r != 2) throw new Backend.Answer(500, "只有负责人可以管理团队");
    }

    private static JsonObject dept(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("groupName", g.name);
        o.addProperty("groupType", g.type);
        o.addProperty("parentGroupId", g.parentId);
        o.addProperty("groupUserCnt", g.members.size());
        return o;
    }

    static void register(Backend b) {
        Store s = b.store();
        b.route("POST", "usercenter/app/group/querySubGroupInfoList", c -> {
            Store.Account a = c.account();
            String id = c.param("id");
            if (id == null || id.isEmpty()) {
                JsonArray mine = groupInfoList(a.userId);
                if (mine.size() == 0) return new JsonArray();
                id = mine.get(0).getAsJsonObject().get("groupId").getAsString();
            }
            c.params.put("id", id);
            Group parent = groupOf(c, "id", a);
            JsonArray out = new JsonArray();
            for (Group g : ORDER) if (g.parentId.equals(parent.id)) out.add(dept(g));
            return out;
        });
        b.route("POST", "usercenter/app/group/addSubGroup", c -> {
            Store.Account a = c.account();
            Group parent = groupOf(c, "parentGroupId", a);
            requireHead(parent, a);
            String name = c.param("groupName");
            if (name == null || name.trim().isEmpty()) throw new Backend.Answer(500, "请输入部门名称");
            for (Group g : ORDER) {
                if (g.parentId.equals(parent.id) && g.name.equals(name.trim())) throw new Backend.Answer(500, "部门名称已存在");
            }
            return dept(newGroup(name.trim(), c.intParam("groupType", 3), parent.id, parent.companyId));
        });
        b.route("POST", "usercenter/app/groupuser/queryGroupUserForPage", c -> {
            Store.Account a = c.account();
            Group g = groupOf(c, "groupId", a);
            List<JsonElement> rows = new ArrayList<>();
            g.members.entrySet().stream().sorted(Map.Entry.comparingByValue()).forEach(m -> {
                Store.Account u = s.accountById(m.getKey());
                if (u == null) return;
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.userId);
                o.addProperty("groupId", g.id);
                o.addProperty("mobile", u.mobile);
                o.addProperty("userName", u.userName);
                o.addProperty("avatar", u.avatar);
                o.addProperty("roleType", m.getValue());
                rows.add(o);
            });
            return Backend.page(rows, c.intParam("pageNum", 1), c.intParam("pageSize", 20));
        });
        b.route("GET", "usercenter/app/groupuser/findUserByMobile", c -> {
            c.account();
            Store.Account u = s.accountByMobile(c.param("mobile"));
            List<JsonElement> rows = new ArrayList<>();
            if (u != null) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", u.userId);
                o.addProperty("mobile", u.mobile);
                o.addProperty("nickName", u.userName);
                o.addProperty("avatar", u.avatar);
                o.addProperty("sex", 0);
                o.addProperty("provinceName", "");
                o.addProperty("cityName", "");
                rows.add(o);
            }
            return Backend.page(rows, c.intParam("pageNo", 1), c.intParam("pageSize", 20));
        });
        b.route("POST", "usercenter/app/groupuser/addUser", c -> {
            Store.Account a = c.account();
            Group g = groupOf(c, "groupId", a);
            requireHead(g, a);
            Store.Account u = s.accountById(c.param("userId"));
            if (u == null) throw new Backend.Answer(500, "用户不存在");
            if (g.members.containsKey(u.userId)) throw new Backend.Answer(500, "该用户已是团队成员");
            for (Group other : ORDER) {
                if (!other.companyId.equals(g.companyId) && other.members.containsKey(u.userId)) {
                    throw new Backend.Answer(500, "该用户已加入其他公司");
                }
            }
            int roleType = c.intParam("roleType", 3);
            g.members.put(u.userId, roleType < 1 || roleType > 3 ? 3 : roleType);
            return null;
        });
        b.route("POST", "usercenter/app/groupuser/delUser", c -> {
            Store.Account a = c.account();
            Group g = groupOf(c, "groupId", a);
            requireHead(g, a);
            String userId = c.param("userId");
            Integer r = userId == null ? null : g.members.get(userId);
            if (r == null) throw new Backend.Answer(500, "该用户不是团队成员");
            if (userId.equals(a.userId)) throw new Backend.Answer(500, "不能删除自己");
            if (r == 1) throw new Backend.Answer(500, "不能删除公司负责人");
            g.members.remove(userId);
            return null;
        });
        // Answered in the list envelope {status "1", message, result} the app reads here.
        b.route("GET", "usercenter/app/group/getUserGroupInfo", c -> {
            Store.Account a = c.account();
            JsonArray result = new JsonArray();
            for (JsonElement e : groupInfoList(a.userId)) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("groupId", g.get("groupId").getAsString());
                o.addProperty("groupName", g.get("groupName").getAsString());
                int role = g.get("roleType").getAsInt();
                o.addProperty("roleName", role == 1 ? "公司负责人" : role == 2 ? "部门负责人" : "员工");
                result.add(o);
            }
            JsonObject env = new JsonObject();
            env.addProperty("status", "1");
            env.addProperty("message", "成功");
            env.add("result", result);
            return new Backend.Raw(env.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });
        b.route("POST", "usercenter/app/group/queryGroupCompanyInfo", c -> {
            Store.Account a = c.account();
            Group company = group(groupOf(c, "id", a).companyId);
            JsonObject o = new JsonObject();
            o.addProperty("id", company.id);
            o.addProperty("companyName", company.name);
            o.addProperty("companyDesc", company.companyDesc);
            o.addProperty("status", 1);
            return o;
        });
        b.route("POST", "usercenter/app/group/updateGroupCompanyInfo", c -> {
            Store.Account a = c.account();
            Group company = group(groupOf(c, "id", a).companyId);
            if (role(company.id, a.userId) != 1) throw new Backend.Answer(500, "只有公司负责人可以修改公司简介");
            String desc = c.param("companyDesc");
            if (desc == null || desc.trim().isEmpty()) throw new Backend.Answer(500, "请输入公司简介");
            company.companyDesc = desc.trim();
            return null;
        });
    }
}
