// Stands in for the sample module of the Baidu face SDK (com.baidu.idl.face.example, shipped with the
// licensed SDK, not served): only the members the project uses.
package com.baidu.idl.face.example.manager;

import android.content.Context;

import com.baidu.idl.face.example.model.QualityConfig;

/**
 * Reads the quality thresholds of a level (0 normal, 1 loose, 2 strict); an unknown level leaves
 * no config.
 */
public class QualityConfigManager {
    private static QualityConfigManager instance;
    private QualityConfig config;

    public static synchronized QualityConfigManager getInstance() {
        if (instance == null) {
            instance = new QualityConfigManager();
        }
        return instance;
    }

    public void readQualityFile(Context context, int qualityLevel) {
        switch (qualityLevel) {
            case 0:
                config = new QualityConfig(0.5F, 30, 220, 0.5F, 20);
                break;
            case 1:
                config = new QualityConfig(0.8F, 20, 240, 0.8F, 30);
                break;
            case 2:
                config = new QualityConfig(0.3F, 40, 200, 0.3F, 15);
                break;
            default:
                config = null;
        }
    }

    public QualityConfig getConfig() {
        return config;
    }
}
