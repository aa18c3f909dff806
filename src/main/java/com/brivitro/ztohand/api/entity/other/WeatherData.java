package com.brivitro.ztohand.api.entity.other;

import lombok.Getter;
import lombok.Setter;

/**
 * 天气：最高、最低气温
 */
@Getter
@Setter
public class WeatherData {
    private String tempHighest;
    private String tempLowst;
}
