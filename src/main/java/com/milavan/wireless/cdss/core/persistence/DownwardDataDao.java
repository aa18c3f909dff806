package com.milavan.wireless.cdss.core.persistence;

import com.milavan.wireless.cdss.DownwardDataEntity;

import java.util.List;

public interface DownwardDataDao {

    boolean save(DownwardDataEntity data);

    boolean save(List<DownwardDataEntity> data);

    List<DownwardDataEntity> query(String userId, String topic);

    boolean delete(String uuid);
}
