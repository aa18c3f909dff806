/*
 * Wraps the user table reached through DBManager's DAO session. addOnlineUser clears the online
 * flag on every other row before marking its user online. Each lookup loads the whole table and
 * scans it in memory, so a result reflects the table at the moment of the call. The DAO is fetched
 * again on every call rather than kept.
 */
package com.brivitro.ztohand.user.data;

import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.db.UserDao;

import java.util.List;

// 方法体交由 x 按编号执行
public class DataManager {

    private static DataManager instance = new DataManager();

    DataManager() {
    }

    public static DataManager getInstance() {
        return instance;
    }

    /**
     * 添加当前在线用户
     *
     * @param user
     */
    public void addOnlineUser(User user) {
        // 同一时间只有一个在线用户
        for (User other : getAllUser()) {
            // equals decides who counts as the same user; an equal row is skipped because the
            // insertOrReplace below overwrites it anyway.
            if (other.isOnLine() && !other.equals(user)) {
                other.setOnLine(false);
                getUserDao().update(other);
            }
        }
        user.setOnLine(true);
        // insertOrReplace adds a new row or overwrites the row with the same key.
        getUserDao().insertOrReplace(user);
    }

    /**
     * 添加用户
     *
     * @param user
     */
    public void addUser(User user) {
        getUserDao().insertOrReplace(user);
    }

    /**
     * 删除用户
     *
     * @param empCode
     */
    public void deleteUser(String empCode) {
        // A null or unknown code finds no user, and nothing is deleted.
        User user = getUserByEmpCode(empCode);
        if (user != null) {
            getUserDao().delete(user);
        }
    }

    /**
     * 获取所有用户信息
     *
     * @return
     */
    public List<User> getAllUser() {
        return getUserDao().loadAll();
    }

    /**
     * 根据用户工号获取相应用户
     *
     * @param empCode
     * @return
     */
    public User getUserByEmpCode(String empCode) {
        if (empCode == null) {
            return null;
        }
        for (User user : getAllUser()) {
            if (empCode.equals(user.getEmpCode())) {
                return user;
            }
        }
        return null;
    }

    public UserDao getUserDao() {
        return DBManager.getInstance().getDaoSession().getUserDao();
    }

    /**
     * phoneNo is matched against employee codes through getUserByEmpCode.
     */
    public boolean isExist(String phoneNo) {
        return getUserByEmpCode(phoneNo) != null;
    }

    /**
     * @param user
     */
    public void updateOnlineUser(User user) {
        // Other rows' online flags are left as they are; addOnlineUser is the path that clears
        // them.
        user.setOnLine(true);
        getUserDao().insertOrReplace(user);
    }

    /**
     * update user
     */
    public void updateUser(User user) {
        // update changes an existing row keyed by the user's key.
        getUserDao().update(user);
    }

    /**
     * Returns the first online row in loadAll order, or null when no row is online.
     */
    public User getOnLineUser() {
        for (User user : getAllUser()) {
            if (user.isOnLine()) {
                return user;
            }
        }
        return null;
    }

    public void deleteOnlineUserWithLogout(String empCode) {
        // 退出登录：删除该在线用户，其他账号保留为离线
        deleteUser(empCode);
    }
}
