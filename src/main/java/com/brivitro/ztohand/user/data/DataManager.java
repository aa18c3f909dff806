package com.brivitro.ztohand.user.data;

import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.db.UserDao;

import java.util.List;

// 方法体交由 x 按编号执行
public class DataManager {

    /**
     * Created eagerly when the class loads, so creating it needs no locking.
     */
    private static DataManager instance = new DataManager();

    /**
     * The constructor is package-private, not private. Classes in this package can create extra
     * instances beside the shared one.
     */
    DataManager() {
    }

    public static DataManager getInstance() {
        return (DataManager) x.l(16777289);
    }

    /**
     * 添加当前在线用户
     *
     * @param user
     */
    public void addOnlineUser(User user) {
        x.v(16777290, this, user);
    }

    /**
     * 添加用户
     *
     * @param user
     */
    public void addUser(User user) {
        x.v(16777291, this, user);
    }

    /**
     * 删除用户
     *
     * @param empCode
     */
    public void deleteUser(String empCode) {
        x.v(16777293, this, empCode);
    }

    /**
     * 获取所有用户信息
     *
     * @return
     */
    public List<User> getAllUser() {
        // The unchecked cast lets a wrong element type fail only when an element is read.
        return (List<User>) x.l(16777294, this);
    }

    /**
     * 根据用户工号获取相应用户
     *
     * @param empCode
     * @return
     */
    public User getUserByEmpCode(String empCode) {
        // A result that is not a User throws ClassCastException at this cast.
        return (User) x.l(16777296, this, empCode);
    }

    public UserDao getUserDao() {
        // A result that is not a UserDao throws ClassCastException at this cast.
        return (UserDao) x.l(16777297, this);
    }

    public boolean isExist(String phoneNo) {
        return x.z(16777298, this, phoneNo);
    }

    /**
     * @param user
     */
    public void updateOnlineUser(User user) {
        x.v(16777299, this, user);
    }

    /**
     * update user
     */
    public void updateUser(User user) {
        x.v(16777300, this, user);
    }

    public User getOnLineUser() {
        return (User) x.l(16777295, this);
    }

    public void deleteOnlineUserWithLogout(String empCode) {
        x.v(16777292, this, empCode);
    }
}
