// Stand-in for the device maker's native ballistics library "xecm-booter" (not available): a JNI
// library for com.zalrania.outdoor.XECM that computes elevation and windage corrections with a
// point-mass trajectory model, only the native methods XECM.java declares.
//
// ballistics_calculator_create(BALLISTICS_INPUT_DATA) reads the inputs by field name and type
// (all "D" but df, which is "I"), solves the launch angle that puts the bullet on the line of sight
// at the zero range under the zero_* conditions, then flies the bullet under the current
// conditions and keeps one entry per yard. GetMOA(range) and GetWindageMOA(range) read that
// table back. The state is one per process, as the static natives in XECM.java share it.
//
// Units are the app's stored units (BallisticCalculationActivity converts every entry to them):
//   bc                    ballistic coefficient, lb/in^2, against the drag curve df picks
//   df                    drag curve: 7 = G7, anything else = G1
//   muzzle_velocity       ft/s, measured at muzzle_velocity_powder_temperature
//   temperature_coeff     ft/s per degree F of powder temperature away from that
//   sight_height          inch, bore axis below the line of sight
//   zero_range            yard
//   temperature           degree F (also zero_temperature, *_powder_temperature)
//   altitude              ft (also zero_altitude)
//   barometric_pressure   inHg, corrected to sea level; the station pressure follows from altitude
//   relative_humidity     fraction 0..1 (the app stores 50 % as 0.5)
//   wind_velocity         mph
//   wind_angle            degrees the wind comes from, clockwise from the line of fire
//                         (0 = from the target, 90 = from the right)
//   shooting_angle        degrees of the line of sight above the horizontal (zero_pitch_angle
//                         likewise, at zeroing)
//   range (GetMOA...)     yard along the line of sight
// Results are true minutes of angle: GetMOA is the elevation to dial or hold, positive up (the
// bullet hits below the line of sight); GetWindageMOA is the windage to dial or hold, positive
// right (the bullet drifts left). A range the bullet never reached gives NaN.
//
// A point-mass model leaves out what needs the bullet's shape and spin or the earth's turn:
// bullet_weight, bullet_diameter, bullet_length, twist_dis, clicks, vitals_diameter,
// cant_angle, azimuth_angle and latitude are not read.

#include <jni.h>
#include <math.h>

#define MAX_YARDS 3000          // longest range kept in the table
#define DT 0.0005               // integration step, s
#define MAX_TIME 30.0           // longest flight followed, s
#define GRAVITY 32.174          // ft/s^2
#define FT_PER_YARD 3.0
#define MOA_PER_RAD (180.0 * 60.0 / M_PI)

// Standard drag functions: drag coefficient against Mach number.
typedef struct { double mach, cd; } DragPoint;

static const DragPoint G1[] = {
    {0.00, 0.2629}, {0.05, 0.2558}, {0.10, 0.2487}, {0.15, 0.2413}, {0.20, 0.2344},
    {0.25, 0.2278}, {0.30, 0.2214}, {0.35, 0.2155}, {0.40, 0.2104}, {0.45, 0.2061},
    {0.50, 0.2032}, {0.55, 0.2020}, {0.60, 0.2034}, {0.70, 0.2165}, {0.725, 0.2230},
    {0.75, 0.2313}, {0.775, 0.2417}, {0.80, 0.2546}, {0.825, 0.2706}, {0.85, 0.2901},
    {0.875, 0.3136}, {0.90, 0.3415}, {0.925, 0.3734}, {0.95, 0.4084}, {0.975, 0.4448},
    {1.00, 0.4805}, {1.025, 0.5136}, {1.05, 0.5427}, {1.075, 0.5677}, {1.10, 0.5883},
    {1.125, 0.6053}, {1.15, 0.6191}, {1.20, 0.6393}, {1.25, 0.6518}, {1.30, 0.6589},
    {1.35, 0.6621}, {1.40, 0.6625}, {1.45, 0.6607}, {1.50, 0.6573}, {1.55, 0.6528},
    {1.60, 0.6474}, {1.65, 0.6413}, {1.70, 0.6347}, {1.75, 0.6280}, {1.80, 0.6210},
    {1.85, 0.6141}, {1.90, 0.6072}, {1.95, 0.6003}, {2.00, 0.5934}, {2.05, 0.5867},
    {2.10, 0.5804}, {2.15, 0.5743}, {2.20, 0.5685}, {2.25, 0.5630}, {2.30, 0.5577},
    {2.35, 0.5527}, {2.40, 0.5481}, {2.45, 0.5438}, {2.50, 0.5397}, {2.60, 0.5325},
    {2.70, 0.5264}, {2.80, 0.5211}, {2.90, 0.5168}, {3.00, 0.5133}, {3.10, 0.5105},
    {3.20, 0.5084}, {3.30, 0.5067}, {3.40, 0.5054}, {3.50, 0.5040}, {3.60, 0.5030},
    {3.70, 0.5022}, {3.80, 0.5016}, {3.90, 0.5010}, {4.00, 0.5006}, {4.20, 0.4998},
    {4.40, 0.4995}, {4.60, 0.4992}, {4.80, 0.4990}, {5.00, 0.4988},
};

static const DragPoint G7[] = {
    {0.00, 0.1198}, {0.05, 0.1197}, {0.10, 0.1196}, {0.15, 0.1194}, {0.20, 0.1193},
    {0.25, 0.1194}, {0.30, 0.1194}, {0.35, 0.1194}, {0.40, 0.1193}, {0.45, 0.1193},
    {0.50, 0.1194}, {0.55, 0.1193}, {0.60, 0.1194}, {0.65, 0.1197}, {0.70, 0.1202},
    {0.725, 0.1207}, {0.75, 0.1215}, {0.775, 0.1226}, {0.80, 0.1242}, {0.825, 0.1266},
    {0.85, 0.1306}, {0.875, 0.1368}, {0.90, 0.1464}, {0.925, 0.1660}, {0.95, 0.2054},
    {0.975, 0.2993}, {1.00, 0.3803}, {1.025, 0.4015}, {1.05, 0.4043}, {1.075, 0.4034},
    {1.10, 0.4014}, {1.125, 0.3987}, {1.15, 0.3955}, {1.20, 0.3884}, {1.25, 0.3810},
    {1.30, 0.3732}, {1.35, 0.3657}, {1.40, 0.3580}, {1.50, 0.3440}, {1.55, 0.3376},
    {1.60, 0.3315}, {1.65, 0.3260}, {1.70, 0.3209}, {1.75, 0.3160}, {1.80, 0.3117},
    {1.85, 0.3078}, {1.90, 0.3042}, {1.95, 0.3010}, {2.00, 0.2980}, {2.05, 0.2951},
    {2.10, 0.2922}, {2.15, 0.2892}, {2.20, 0.2864}, {2.25, 0.2835}, {2.30, 0.2807},
    {2.35, 0.2779}, {2.40, 0.2752}, {2.45, 0.2725}, {2.50, 0.2697}, {2.55, 0.2670},
    {2.60, 0.2643}, {2.65, 0.2615}, {2.70, 0.2588}, {2.75, 0.2561}, {2.80, 0.2533},
    {2.85, 0.2506}, {2.90, 0.2479}, {2.95, 0.2451}, {3.00, 0.2424}, {3.10, 0.2368},
    {3.20, 0.2313}, {3.30, 0.2258}, {3.40, 0.2205}, {3.50, 0.2154}, {3.60, 0.2106},
    {3.70, 0.2060}, {3.80, 0.2017}, {3.90, 0.1975}, {4.00, 0.1935}, {4.20, 0.1861},
    {4.40, 0.1793}, {4.60, 0.1730}, {4.80, 0.1672}, {5.00, 0.1618},
};

// Air of the standard the ballistic coefficients refer to: 59 F, 29.92 inHg, dry, in lb/ft^3.
#define STD_DENSITY 0.0764742
// Retardation of the standard bullet (1 lb, 1 inch) per unit Cd and v^2 in standard air:
// rho * (pi/4 * (1/12 ft)^2) / (2 * 1 lb).
#define DRAG_CONST (STD_DENSITY * M_PI / (8.0 * 144.0))

typedef struct {
    const DragPoint *curve;
    int points;
    double bc;
    double density_ratio;   // air density / standard density
    double sound;           // speed of sound, ft/s
    double gx, gy;          // gravity in the line-of-sight frame, ft/s^2
    double wx, wz;          // wind in the line-of-sight frame, ft/s
} Flight;

static double table_elevation[MAX_YARDS + 1];
static double table_windage[MAX_YARDS + 1];
static int table_yards = 0;

static double drag_cd(const Flight *f, double mach) {
    const DragPoint *c = f->curve;
    int n = f->points;
    if (mach <= c[0].mach) return c[0].cd;
    if (mach >= c[n - 1].mach) return c[n - 1].cd;
    int lo = 0, hi = n - 1;
    while (hi - lo > 1) {
        int mid = (lo + hi) / 2;
        if (c[mid].mach <= mach) lo = mid; else hi = mid;
    }
    return c[lo].cd + (c[hi].cd - c[lo].cd) * (mach - c[lo].mach) / (c[hi].mach - c[lo].mach);
}

// Density of moist air relative to the standard, and the speed of sound.
static void atmosphere(Flight *f, double temp_f, double pressure_inhg, double humidity,
                       double altitude_ft) {
    double t_kelvin = (temp_f - 32.0) * 5.0 / 9.0 + 273.15;
    double t_celsius = t_kelvin - 273.15;
    double altitude_m = altitude_ft * 0.3048;
    // Station pressure from the sea-level pressure, standard lapse rate.
    double station_pa = pressure_inhg * 3386.389 * pow(1.0 - 2.25577e-5 * altitude_m, 5.25588);
    // Water vapour (Magnus formula for the saturation pressure).
    double saturation_pa = 610.94 * exp(17.625 * t_celsius / (t_celsius + 243.04));
    double vapour_pa = humidity * saturation_pa;
    double density_kg_m3 = (station_pa - vapour_pa) / (287.058 * t_kelvin)
                         + vapour_pa / (461.495 * t_kelvin);
    f->density_ratio = density_kg_m3 / 16.018463 / STD_DENSITY;
    f->sound = sqrt(1.4 * 287.058 * t_kelvin) / 0.3048;
}

static void slope(Flight *f, double angle_deg) {
    double a = angle_deg * M_PI / 180.0;
    f->gx = -GRAVITY * sin(a);
    f->gy = -GRAVITY * cos(a);
}

// s = {x, y, z, vx, vy, vz}: x down the line of sight, y up, z right, ft and ft/s.
static void derivative(const Flight *f, const double *s, double *d) {
    double rx = s[3] - f->wx, ry = s[4], rz = s[5] - f->wz;
    double speed = sqrt(rx * rx + ry * ry + rz * rz);
    double k = f->density_ratio * DRAG_CONST * drag_cd(f, speed / f->sound) * speed / f->bc;
    d[0] = s[3];
    d[1] = s[4];
    d[2] = s[5];
    d[3] = -k * rx + f->gx;
    d[4] = -k * ry + f->gy;
    d[5] = -k * rz;
}

static void rk4_step(const Flight *f, double *s) {
    double k1[6], k2[6], k3[6], k4[6], t[6];
    int i;
    derivative(f, s, k1);
    for (i = 0; i < 6; i++) t[i] = s[i] + 0.5 * DT * k1[i];
    derivative(f, t, k2);
    for (i = 0; i < 6; i++) t[i] = s[i] + 0.5 * DT * k2[i];
    derivative(f, t, k3);
    for (i = 0; i < 6; i++) t[i] = s[i] + DT * k3[i];
    derivative(f, t, k4);
    for (i = 0; i < 6; i++) s[i] += DT / 6.0 * (k1[i] + 2.0 * k2[i] + 2.0 * k3[i] + k4[i]);
}

// Flies the bullet from the muzzle, sight_height below the line of sight, at bore_angle (rad)
// above it. With elevation and windage given, fills them for each whole yard up to max_yards and
// returns the last yard reached; otherwise stops at stop_ft and leaves the height there in
// *height_at_stop (returns -1 when the bullet fell short of it).
static int fly(const Flight *f, double v0, double sight_height_ft, double bore_angle,
               int max_yards, double *elevation, double *windage,
               double stop_ft, double *height_at_stop) {
    double s[6] = {0.0, -sight_height_ft, 0.0, v0 * cos(bore_angle), v0 * sin(bore_angle), 0.0};
    double prev[6];
    int yard = 1;
    double t = 0.0;
    while (t < MAX_TIME && s[3] > 0.0) {
        int i;
        for (i = 0; i < 6; i++) prev[i] = s[i];
        rk4_step(f, s);
        t += DT;
        if (elevation == 0) {
            if (s[0] >= stop_ft) {
                double w = (stop_ft - prev[0]) / (s[0] - prev[0]);
                *height_at_stop = prev[1] + w * (s[1] - prev[1]);
                return 0;
            }
            continue;
        }
        while (yard <= max_yards && s[0] >= yard * FT_PER_YARD) {
            double x = yard * FT_PER_YARD;
            double w = (x - prev[0]) / (s[0] - prev[0]);
            double y = prev[1] + w * (s[1] - prev[1]);
            double z = prev[2] + w * (s[2] - prev[2]);
            elevation[yard] = 0.0 - atan2(y, x) * MOA_PER_RAD;
            windage[yard] = 0.0 - atan2(z, x) * MOA_PER_RAD;
            yard++;
        }
        if (yard > max_yards) break;
    }
    return elevation == 0 ? -1 : yard - 1;
}

static double field_d(JNIEnv *env, jobject obj, jclass cls, const char *name) {
    return (*env)->GetDoubleField(env, obj, (*env)->GetFieldID(env, cls, name, "D"));
}

JNIEXPORT jint JNICALL
Java_com_zalrania_outdoor_XECM_ballistics_1calculator_1create(JNIEnv *env, jclass clazz,
                                                              jobject bf) {
    jclass cls = (*env)->GetObjectClass(env, bf);
    int df = (*env)->GetIntField(env, bf, (*env)->GetFieldID(env, cls, "df", "I"));
    double bc = field_d(env, bf, cls, "bc");
    double muzzle_velocity = field_d(env, bf, cls, "muzzle_velocity");
    double sight_height = field_d(env, bf, cls, "sight_height");
    double shooting_angle = field_d(env, bf, cls, "shooting_angle");
    double wind_velocity = field_d(env, bf, cls, "wind_velocity");
    double wind_angle = field_d(env, bf, cls, "wind_angle");
    double altitude = field_d(env, bf, cls, "altitude");
    double temperature = field_d(env, bf, cls, "temperature");
    double barometric_pressure = field_d(env, bf, cls, "barometric_pressure");
    double relative_humidity = field_d(env, bf, cls, "relative_humidity");
    double powder_temperature = field_d(env, bf, cls, "powder_temperature");
    double zero_range = field_d(env, bf, cls, "zero_range");
    double zero_pitch_angle = field_d(env, bf, cls, "zero_pitch_angle");
    double zero_altitude = field_d(env, bf, cls, "zero_altitude");
    double zero_temperature = field_d(env, bf, cls, "zero_temperature");
    double zero_barometric_pressure = field_d(env, bf, cls, "zero_barometric_pressure");
    double zero_relative_humidity = field_d(env, bf, cls, "zero_relative_humidity");
    double zero_powder_temperature = field_d(env, bf, cls, "zero_powder_temperature");
    double velocity_powder_temperature = field_d(env, bf, cls, "muzzle_velocity_powder_temperature");
    double temperature_coeff = field_d(env, bf, cls, "temperature_coeff");

    Flight f;
    f.curve = df == 7 ? G7 : G1;
    f.points = df == 7 ? (int) (sizeof G7 / sizeof G7[0]) : (int) (sizeof G1 / sizeof G1[0]);
    f.bc = bc;
    double sight_ft = sight_height / 12.0;

    // Zeroing: no wind, the zero conditions; find the bore angle that crosses the line of sight
    // at the zero range.
    atmosphere(&f, zero_temperature, zero_barometric_pressure, zero_relative_humidity, zero_altitude);
    slope(&f, zero_pitch_angle);
    f.wx = f.wz = 0.0;
    double zero_v0 = muzzle_velocity + temperature_coeff * (zero_powder_temperature - velocity_powder_temperature);
    double zero_ft = zero_range * FT_PER_YARD;
    double bore = 0.0;
    int i;
    for (i = 0; i < 50; i++) {
        double y;
        if (fly(&f, zero_v0, sight_ft, bore, 0, 0, 0, zero_ft, &y) < 0) break;
        if (fabs(y) < 1e-6) break;
        bore -= atan2(y, zero_ft);
    }

    // The shot: current conditions and wind, same bore angle to the line of sight.
    atmosphere(&f, temperature, barometric_pressure, relative_humidity, altitude);
    slope(&f, shooting_angle);
    double wind_fps = wind_velocity * 5280.0 / 3600.0;
    double wind_from = wind_angle * M_PI / 180.0;
    f.wx = -wind_fps * cos(wind_from);
    f.wz = -wind_fps * sin(wind_from);
    double v0 = muzzle_velocity + temperature_coeff * (powder_temperature - velocity_powder_temperature);
    table_yards = fly(&f, v0, sight_ft, bore, MAX_YARDS, table_elevation, table_windage, 0, 0);
    return table_yards;
}

JNIEXPORT jdouble JNICALL
Java_com_zalrania_outdoor_XECM_GetMOA(JNIEnv *env, jclass clazz, jint range) {
    if (range < 1 || range > table_yards) return NAN;
    return table_elevation[range];
}

JNIEXPORT jdouble JNICALL
Java_com_zalrania_outdoor_XECM_GetWindageMOA(JNIEnv *env, jclass clazz, jint range) {
    if (range < 1 || range > table_yards) return NAN;
    return table_windage[range];
}
