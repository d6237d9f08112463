// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): the
// content the stand-in starts with — banners, news, guides, species, device classes and the
// product catalogue, the firmware catalogue for the app's devices, the MATE firmware list, app
// versions — and the files they point at, put into the shared FileStore.
package standin.cloud;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SampleContent {

    /** A firmware release for one device PN, as notLoginList reports it. */
    static final class Firmware {
        final String pnCode;
        final String modelName;
        final String classifyName;
        final String version;
        final String upgradePath;
        final String upgradeDescription;
        final String upgradeRange;
        final String smallPicture;
        final String pictures;
        final String createTime;

        Firmware(String pnCode, String modelName, String classifyName, String version, String upgradePath,
                 String upgradeDescription, String upgradeRange, String smallPicture, String pictures,
                 String createTime) {
            this.pnCode = pnCode;
            this.modelName = modelName;
            this.classifyName = classifyName;
            this.version = version;
            this.upgradePath = upgradePath;
            this.upgradeDescription = upgradeDescription;
            this.upgradeRange = upgradeRange;
            this.smallPicture = smallPicture;
            this.pictures = pictures;
            this.createTime = createTime;
        }
    }

    final List<Map<String, Object>> banners = new ArrayList<>();
    final List<Map<String, Object>> news = new ArrayList<>();
    final List<Map<String, Object>> guides = new ArrayList<>();
    final List<Map<String, Object>> species = new ArrayList<>();
    final List<Map<String, Object>> deviceClasses = new ArrayList<>();
    final List<Map<String, Object>> devices = new ArrayList<>();
    final List<Firmware> firmware = new ArrayList<>();
    final List<Map<String, Object>> appVersions = new ArrayList<>();

    SampleContent(FileStore files, Gson gson) {
        seedPictures(files);
        seedBanners(files);
        seedNews(files);
        seedClassesAndDevices();
        seedFirmware(files);
        seedGuides(files);
        seedSpecies();
        seedMateFirmware(files, gson);
        seedAppVersions();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void seedPictures(FileStore files) {
        files.put("equipment/th35-small.png", Media.png(160, 120, 0x3B4A5C, 0x2E3B2A, 0xE07B39));
        files.put("equipment/th35.png", Media.png(320, 240, 0x3B4A5C, 0x2E3B2A, 0xE07B39));
        files.put("equipment/th35-big.png", Media.png(640, 480, 0x3B4A5C, 0x2E3B2A, 0xE07B39));
        files.put("equipment/th35-pro-small.png", Media.png(160, 120, 0x404858, 0x2C3A29, 0xF2A541));
        files.put("equipment/td50l-small.png", Media.png(160, 120, 0x4A5568, 0x33402F, 0xC44536));
        files.put("equipment/td50l.png", Media.png(320, 240, 0x4A5568, 0x33402F, 0xC44536));
        files.put("equipment/nv20-small.png", Media.png(160, 120, 0x1F3B2C, 0x14281C, 0x7FD17F));
        files.put("equipment/nv20.png", Media.png(320, 240, 0x1F3B2C, 0x14281C, 0x7FD17F));
        files.put("equipment/mate-lrf-small.png", Media.png(160, 120, 0x505A66, 0x3A4433, 0x9AA5B1));
        files.put("equipment/proto-x-small.png", Media.png(160, 120, 0x505A66, 0x3A4433, 0x777777));
    }

    private void seedBanners(FileStore files) {
        files.put("banner/banner-1.png", Media.png(360, 640, 0x6C8EBF, 0x4B6B3A, 0xD9822B));
        files.put("banner/banner-2.png", Media.png(360, 640, 0x23395B, 0x2F3E2A, 0x8FD694));
        files.put("banner/banner-3.png", Media.png(360, 640, 0xB7C9D9, 0x5A6B45, 0x8B5E3C));
        files.put("pages/banner-thermal-season.html", Media.html("en", "Thermal season is open",
                "Long autumn nights are the best time to scout with a thermal imager: cold ground, warm game.",
                "Update your device to the newest firmware from the My devices page before you head out."));
        files.put("pages/banner-night-vision.html", Media.html("en", "See the night in colour",
                "The NV20 night-vision scope pairs with the app over Wi-Fi for live view, photos and video.",
                "Open the Product list in the app to see every model and how to connect it."));
        banners.add(map("imgUrl", "banner/banner-1.png", "link", "https://files.example/pages/banner-thermal-season.html",
                "linkType", "2"));
        banners.add(map("imgUrl", "banner/banner-2.png", "link", "https://files.example/pages/banner-night-vision.html",
                "linkType", "2"));
        // linkType "1": a picture only, nothing opens on a tap.
        banners.add(map("imgUrl", "banner/banner-3.png", "link", "", "linkType", "1"));
    }

    private void seedNews(FileStore files) {
        Object[][] items = {
                {"1", "Firmware 2.1.8 for TH35", "Sharper image and faster start-up",
                        "2024-05-06 09:30:00", "1", 0x5A7FA8, 0x3E5C34, 0xE07B39,
                        new String[] {"TH35 firmware 2.1.8 is out.",
                                "It shortens the start-up time, sharpens the picture in the white-hot palette and fixes the Wi-Fi hotspot name after a reset.",
                                "Connect the device to the app and open My devices: the app downloads the update and sends it to the device."}},
                {"2", "Hunting diary: your season in one place", "Log date, place, species and photos",
                        "2024-04-18 14:00:00", "1", 0x8AA6C1, 0x58703E, 0x8B5E3C,
                        new String[] {"The hunting diary keeps every outing: the day, the hours, the place and what was taken.",
                                "Photos and videos from the device album can be attached to each entry. Sign in to use it."}},
                {"3", "NV20 now on sale", "Colour night vision for the whole family",
                        "2024-03-02 08:00:00", "1", 0x1F3B2C, 0x14281C, 0x7FD17F,
                        new String[] {"The NV20 brings colour night vision with a 1024 x 768 sensor and live view in the app.",
                                "It appears in the Product list under Night vision."}},
                {"4", "Ballistic profiles on your phone", "Edit up to four profiles and send them to the scope",
                        "2024-02-11 10:15:00", "1", 0x6C8EBF, 0x4B6B3A, 0xC44536,
                        new String[] {"Devices with the ballistic calculator accept up to four profiles.",
                                "Open the device page, choose the calculator tile and edit bullet, velocity and zero."}},
                {"5", "Service notice (draft)", "Not yet published",
                        "2024-06-01 12:00:00", "0", 0x999999, 0x666666, 0x333333,
                        new String[] {"This notice has not been published yet."}},
        };
        for (Object[] n : items) {
            String id = (String) n[0];
            files.put("news/news-" + id + ".png", Media.png(320, 180, (int) n[5], (int) n[6], (int) n[7]));
            files.put("pages/news-" + id + ".html", Media.html("en", (String) n[1], (String[]) n[8]));
            news.add(map("id", id, "title", n[1], "subhead", n[2], "cover", "news/news-" + id + ".png",
                    "link", "https://files.example/pages/news-" + id + ".html", "start", n[4],
                    "createTime", n[3], "uploadTime", ((String) n[3]).substring(0, 10)));
        }
    }

    private void seedClassesAndDevices() {
        deviceClasses.add(map("classifysId", "1", "classifysTitle", "Thermal imaging", "classifysSort", 1,
                "languageId", 1, "createTime", "2023-09-01 10:00:00"));
        deviceClasses.add(map("classifysId", "2", "classifysTitle", "Night vision", "classifysSort", 2,
                "languageId", 1, "createTime", "2023-09-01 10:00:00"));
        deviceClasses.add(map("classifysId", "3", "classifysTitle", "Accessories", "classifysSort", 3,
                "languageId", 1, "createTime", "2023-09-01 10:00:00"));

        devices.add(device("101", "1", "Thermal imaging", "TH35", "TH35", "equipment/th35-small.png",
                "equipment/th35.png", "equipment/th35-big.png", "384x288 sensor,Wi-Fi,Ballistics", 0, "TH"));
        devices.add(device("102", "1", "Thermal imaging", "TH35 Pro", "TH35,TH35 Pro", "equipment/th35-pro-small.png",
                "equipment/th35.png", "equipment/th35-big.png", "640x512 sensor,Wi-Fi,Ballistics,Laser range finder", 0, "TH"));
        devices.add(device("103", "1", "Thermal imaging", "TD50l", "TD50l", "equipment/td50l-small.png",
                "equipment/td50l.png", "equipment/td50l.png", "Binocular,Wi-Fi", 0, "TD"));
        // Concealed: listed by the server, hidden by the app.
        devices.add(device("104", "1", "Thermal imaging", "Prototype X", "PX1", "equipment/proto-x-small.png",
                "equipment/proto-x-small.png", "equipment/proto-x-small.png", "Not released", 1, "PX"));
        devices.add(device("201", "2", "Night vision", "NV20", "NV20", "equipment/nv20-small.png",
                "equipment/nv20.png", "equipment/nv20.png", "Colour night vision,Wi-Fi", 0, "NV"));
        devices.add(device("301", "3", "Accessories", "MATE LRF", "MATE", "equipment/mate-lrf-small.png",
                "equipment/mate-lrf-small.png", "equipment/mate-lrf-small.png", "Laser range finder,Ballistics", 0, "MATE"));
    }

    private static Map<String, Object> device(String number, String classId, String classTitle, String name,
                                              String models, String small, String pictures, String big,
                                              String tags, int concealed, String succession) {
        return map("isConceal", concealed, "abilityOne", 1, "abilityTwo", 1, "abilityThree", 0,
                "bigPictures", big, "pictures", pictures, "classifysId", classId, "classifysTitle", classTitle,
                "createTime", "2023-09-01 10:00:00", "equipmentName", name, "modelName", models,
                "number", number, "serialNumber", "S-" + number, "smallPicture", small,
                "successionName", succession, "tags", tags, "updateTime", "2024-05-01 10:00:00");
    }

    private void seedFirmware(FileStore files) {
        firmware.add(new Firmware("PN-TH35", "TH35", "Thermal imaging", "2.1.8", "TH35_V2.1.8.bin",
                "Shorter start-up, sharper white-hot palette, Wi-Fi hotspot name kept after a reset.",
                "All TH35 units", "equipment/th35-small.png", "equipment/th35.png", "2024-05-06 09:30:00"));
        firmware.add(new Firmware("PN-NV20", "NV20", "Night vision", "1.4.2", "NV20_V1.4.2.bin",
                "Better colour balance at dusk; recording no longer stops when the card is nearly full.",
                "All NV20 units", "equipment/nv20-small.png", "equipment/nv20.png", "2024-03-02 08:00:00"));
        firmware.add(new Firmware("PN-TD50L", "TD50l", "Thermal imaging", "3.0.1", "TD50L_V3.0.1.bin",
                "Stable live view in the app and a new outdoor palette.",
                "All TD50l units", "equipment/td50l-small.png", "equipment/td50l.png", "2024-01-20 16:45:00"));
        for (Firmware f : firmware) {
            files.put(f.upgradePath, Media.firmware("device", f.pnCode, f.version, 6 * 1024));
        }
    }

    private void seedGuides(FileStore files) {
        files.put("guide/TH35_user_manual.pdf", Media.pdf("TH35 user manual", List.of(
                List.of("TH35 - getting started",
                        "1. Charge the battery fully before the first use.",
                        "2. Hold the power button for three seconds; the start screen appears.",
                        "3. Turn the dioptre ring until the menu text is sharp.",
                        "4. Press the menu button to choose the palette: white hot, black hot or red hot.",
                        "5. Focus on the target with the objective ring."),
                List.of("TH35 - using the app",
                        "1. Switch on Wi-Fi in the device menu; the device opens its own network.",
                        "2. Join that network from the phone's Wi-Fi settings.",
                        "3. Open the app and tap Connect on the Device page.",
                        "4. Live view, photos, video and settings are then available in the app.",
                        "5. Firmware updates are offered on the My devices page."))));
        files.put("guide/NV20_user_manual.pdf", Media.pdf("NV20 user manual", List.of(
                List.of("NV20 - getting started",
                        "1. Insert two CR123A cells, observing the polarity marks.",
                        "2. Press the power button; the display shows the colour image.",
                        "3. Use the IR button to switch the illuminator between three levels."),
                List.of("NV20 - recording",
                        "1. A short press on the camera button takes a photo.",
                        "2. A long press starts and stops video recording.",
                        "3. Files can be copied to the phone from the device album in the app."))));
        files.put("guide/TD50L_quick_guide.pdf", Media.pdf("TD50l quick guide", List.of(
                List.of("TD50l - quick guide",
                        "1. Power on with the top button.",
                        "2. Adjust the eye distance until both images merge.",
                        "3. The palette and brightness are set from the menu."),
                List.of("TD50l - care",
                        "1. Keep the lens cap on when the binocular is not in use.",
                        "2. Clean the germanium lens only with the supplied cloth.",
                        "3. Store the device with a charged battery."))));
        files.put("guide/th35-quick-start.png", Media.png(320, 180, 0x3B4A5C, 0x2E3B2A, 0xE07B39));
        files.put("guide/th35-palettes.png", Media.png(320, 180, 0x2A2A2A, 0x1E1E1E, 0xFFFFFF));

        String th35Videos = "[{\"imgUrl\":\"guide/th35-quick-start.png\",\"title\":\"TH35 quick start\","
                + "\"videoUrl\":\"https://files.example/guide/th35-quick-start.mp4\"},"
                + "{\"imgUrl\":\"guide/th35-palettes.png\",\"title\":\"Choosing a palette\","
                + "\"videoUrl\":\"https://files.example/guide/th35-palettes.mp4\"}]";
        guides.add(guide("11", "1", "Thermal imaging", "TH35 user manual", "guide/TH35_user_manual.pdf", th35Videos,
                "TH35", "TH35", "equipment/th35-small.png", "101"));
        guides.add(guide("12", "1", "Thermal imaging", "TD50l quick guide", "guide/TD50L_quick_guide.pdf", null,
                "TD50l", "TD50l", "equipment/td50l-small.png", "103"));
        guides.add(guide("21", "2", "Night vision", "NV20 user manual",
                "https://guide-files.example/guide/NV20_user_manual.pdf", null,
                "NV20", "NV20", "equipment/nv20-small.png", "201"));
    }

    private static Map<String, Object> guide(String id, String classId, String className, String title, String link,
                                             String videos, String equipmentName, String modelName, String picture,
                                             String equipmentId) {
        Map<String, Object> g = map("id", id, "classifyId", classId, "equipmentId", equipmentId, "modelId", equipmentId,
                "title", title, "content", title, "modelName", modelName, "smallPicture", picture,
                "classifysName", className, "equipmentName", equipmentName, "link", link, "start", 1,
                "languageId", 1, "createTime", "2024-04-01 09:00:00");
        if (videos != null) {
            g.put("videos", videos);
        }
        return g;
    }

    private void seedSpecies() {
        String[][] s = {
                {"1", "Red deer", "1"}, {"2", "Roe deer", "1"}, {"3", "Wild boar", "1"}, {"4", "Red fox", "1"},
                {"5", "Brown hare", "1"}, {"6", "Pheasant", "1"}, {"7", "Mallard", "1"}, {"8", "Wolf", "0"},
        };
        for (String[] x : s) {
            species.add(map("id", x[0], "name", x[1], "showFlag", Integer.parseInt(x[2])));
        }
    }

    private void seedMateFirmware(FileStore files, Gson gson) {
        String[][] ui = {
                {"English", "mate/ui/ui_240508_en.dat"},
                {"Deutsch", "mate/ui/ui_240508_de.dat"},
                {"Fran\u00e7ais", "mate/ui/ui_240508_fr.dat"},
        };
        List<Map<String, Object>> uiList = new ArrayList<>();
        for (String[] u : ui) {
            files.put(u[1], Media.firmware("mate-ui", u[0], "240508", 3 * 1024));
            uiList.add(map("key", u[0], "value", "https://files.example/" + u[1]));
        }
        files.put("mate/fpga/lc321B_fpga_v220.sof", Media.firmware("mate-sof", "lc321B", "220", 5 * 1024));
        files.put("mate/core/lc321B_core_v220.elf", Media.firmware("mate-elf", "lc321B", "220", 4 * 1024));
        List<Map<String, Object>> fpga = new ArrayList<>();
        fpga.add(map("board", "lc321B", "sof", "https://files.example/mate/fpga/lc321B_fpga_v220.sof",
                "elf", "https://files.example/mate/core/lc321B_core_v220.elf", "version", "220",
                "bigChangeCompVersion", "1.0.0.10", "disc", "Core 220: faster range read-out"));
        List<Map<String, Object>> models = new ArrayList<>();
        models.add(map("modelName", "MATE LRF", "updateDescription",
                "UI 240508 and core 220: faster range read-out, new menu languages.", "ui", uiList, "fpga", fpga));
        files.put("firmware.json", Http.utf8(gson.toJson(map("code", 200, "msg", "success", "data", models))));
    }

    private void seedAppVersions() {
        appVersions.add(map("name", "Outdoor", "versionName", "1.5.02", "versionCode", "51", "type", 1,
                "url", "app/outdoor-1.5.02.apk", "musted", 0, "content", "Hunting diary and ballistic profiles.",
                "createTime", "2024-03-15 10:00:00"));
        appVersions.add(map("name", "Outdoor", "versionName", "1.5.03", "versionCode", "52", "type", 1,
                "url", "app/outdoor-1.5.03.apk", "musted", 0,
                "content", "MATE firmware updates from the app; faster album download; bug fixes.",
                "createTime", "2024-05-20 10:00:00"));
    }
}
