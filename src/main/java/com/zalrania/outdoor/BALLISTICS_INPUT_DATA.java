/*
 * Holds every input for one ballistic solution as plain values that XECM hands to the native
 * calculator in a single call. Fields start at zero and nothing here checks or converts them, so
 * the native side reads whatever the setters last stored. The current shooting conditions sit
 * beside a matching set of zero_ fields for the conditions under which the rifle was zeroed. The
 * getters and setters are one-line accessors named after the underscored fields.
 */
package com.zalrania.outdoor;

// Field names are read by the native ballistics library.
public class BALLISTICS_INPUT_DATA {
    /**
     * No constructor sets values, so any input the caller never sets reaches the native side as
     * 0.0.
     */
    double bc ; //弹头系数
    /**
     * The only int field; every other input is a double. The native side looks fields up by name
     * and type, so renaming a field or changing its type here breaks that lookup.
     */
    int df ;//弹头阻力曲线
    double  bullet_weight ;//弹头重量
    double bullet_diameter;//弹头直径
    double bullet_length ;//弹头长度
    double muzzle_velocity ;//枪口初速
    double sight_height ;//瞄准镜高
    double clicks ;//点击器
    double twist_dis ;//枪膛线
    double vitals_diameter ;//要害直径
    double shooting_angle ;//射击坡度
    double cant_angle ;//环境滚角
    double azimuth_angle ;//方位角度
    double wind_velocity ;//风速
    double wind_angle;//风向
    /**
     * altitude, temperature, barometric_pressure, relative_humidity and powder_temperature each
     * have a zero_ counterpart below; the class keeps the two sets apart and never copies one into
     * the other.
     */
    double altitude ;//海拔
    double temperature ;//温度
    double barometric_pressure ;//气压
    double relative_humidity ;//相对湿度
    double powder_temperature ;//发射药温度
    double latitude ;//所处纬度
    /**
     * Starts the zero_ group, which describes the zeroing session rather than the current shot.
     */
    double zero_range ;//校枪距离
    double zero_pitch_angle ;//校零俯仰角度
    double zero_altitude ;//零点海拔
    double zero_temperature ;//零点温度
    double zero_barometric_pressure ;//零点气压
    double zero_relative_humidity ;//零点相对湿度
    double zero_powder_temperature ;//零点发射药温度

    /**
     * Set independently of powder_temperature and zero_powder_temperature; this class neither
     * combines the three temperatures nor applies temperature_coeff itself.
     */
    double muzzle_velocity_powder_temperature ;//测速时发药温度
    double temperature_coeff ;//发药温度系数

    /**
     * The accessors below each read or write one field with no range check, so negative, NaN or
     * infinite values pass through unchanged.
     */
    public double getBc() {
        return bc;
    }

    public void setBc(double bc) {
        this.bc = bc;
    }

    public int getDf() {
        return df;
    }

    /**
     * Accepts any int; nothing here checks it against the curves the native library supports.
     */
    public void setDf(int df) {
        this.df = df;
    }

    public double getBullet_weight() {
        return bullet_weight;
    }

    public void setBullet_weight(double bullet_weight) {
        this.bullet_weight = bullet_weight;
    }

    public double getBullet_diameter() {
        return bullet_diameter;
    }

    public void setBullet_diameter(double bullet_diameter) {
        this.bullet_diameter = bullet_diameter;
    }

    public double getBullet_length() {
        return bullet_length;
    }

    public void setBullet_length(double bullet_length) {
        this.bullet_length = bullet_length;
    }

    public double getMuzzle_velocity() {
        return muzzle_velocity;
    }

    public void setMuzzle_velocity(double muzzle_velocity) {
        this.muzzle_velocity = muzzle_velocity;
    }

    public double getSight_height() {
        return sight_height;
    }

    public void setSight_height(double sight_height) {
        this.sight_height = sight_height;
    }

    public double getClicks() {
        return clicks;
    }

    /**
     * Stored as a double, so fractional click counts are kept as given.
     */
    public void setClicks(double clicks) {
        this.clicks = clicks;
    }

    public double getTwist_dis() {
        return twist_dis;
    }

    public void setTwist_dis(double twist_dis) {
        this.twist_dis = twist_dis;
    }

    public double getVitals_diameter() {
        return vitals_diameter;
    }

    public void setVitals_diameter(double vitals_diameter) {
        this.vitals_diameter = vitals_diameter;
    }


    public double getShooting_angle() {
        return shooting_angle;
    }

    /**
     * Angles are stored as given; this class does no unit conversion.
     */
    public void setShooting_angle(double shooting_angle) {
        this.shooting_angle = shooting_angle;
    }

    public double getCant_angle() {
        return cant_angle;
    }

    public void setCant_angle(double cant_angle) {
        this.cant_angle = cant_angle;
    }

    public double getAzimuth_angle() {
        return azimuth_angle;
    }

    public void setAzimuth_angle(double azimuth_angle) {
        this.azimuth_angle = azimuth_angle;
    }

    public double getWind_velocity() {
        return wind_velocity;
    }

    public void setWind_velocity(double wind_velocity) {
        this.wind_velocity = wind_velocity;
    }

    public double getWind_angle() {
        return wind_angle;
    }

    public void setWind_angle(double wind_angle) {
        this.wind_angle = wind_angle;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getBarometric_pressure() {
        return barometric_pressure;
    }

    public void setBarometric_pressure(double barometric_pressure) {
        this.barometric_pressure = barometric_pressure;
    }

    public double getRelative_humidity() {
        return relative_humidity;
    }

    public void setRelative_humidity(double relative_humidity) {
        this.relative_humidity = relative_humidity;
    }

    public double getPowder_temperature() {
        return powder_temperature;
    }

    public void setPowder_temperature(double powder_temperature) {
        this.powder_temperature = powder_temperature;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Stored as given; nothing limits the value to a latitude range.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getZero_range() {
        return zero_range;
    }

    public void setZero_range(double zero_range) {
        this.zero_range = zero_range;
    }

    public double getZero_pitch_angle() {
        return zero_pitch_angle;
    }

    public void setZero_pitch_angle(double zero_pitch_angle) {
        this.zero_pitch_angle = zero_pitch_angle;
    }

    public double getZero_altitude() {
        return zero_altitude;
    }

    public void setZero_altitude(double zero_altitude) {
        this.zero_altitude = zero_altitude;
    }

    public double getZero_temperature() {
        return zero_temperature;
    }

    public void setZero_temperature(double zero_temperature) {
        this.zero_temperature = zero_temperature;
    }

    public double getZero_barometric_pressure() {
        return zero_barometric_pressure;
    }

    public void setZero_barometric_pressure(double zero_barometric_pressure) {
        this.zero_barometric_pressure = zero_barometric_pressure;
    }

    public double getZero_relative_humidity() {
        return zero_relative_humidity;
    }

    public void setZero_relative_humidity(double zero_relative_humidity) {
        this.zero_relative_humidity = zero_relative_humidity;
    }

    /**
     * Returned unchanged; the native side, not this class, relates it to powder_temperature.
     */
    public double getZero_powder_temperature() {
        return zero_powder_temperature;
    }

    public void setZero_powder_temperature(double zero_powder_temperature) {
        this.zero_powder_temperature = zero_powder_temperature;
    }

    public double getMuzzle_velocity_powder_temperature() {
        return muzzle_velocity_powder_temperature;
    }

    public void setMuzzle_velocity_powder_temperature(double muzzle_velocity_powder_temperature) {
        this.muzzle_velocity_powder_temperature = muzzle_velocity_powder_temperature;
    }

    public double getTemperature_coeff() {
        return temperature_coeff;
    }

    /**
     * After the needed fields are set, the object is ready to pass to
     * XECM.ballistics_calculator_create1.
     */
    public void setTemperature_coeff(double temperature_coeff) {
        this.temperature_coeff = temperature_coeff;
    }
}
