package com.torbelio.android.order.bean;

/**
 * An optional section of the order form with its settings (the message section's hint).
 */
public class OrderModule {

    private ModuleConfig module_config;

    public ModuleConfig getModule_config() {
        return module_config;
    }

    public static class ModuleConfig {
        private String ps_tip = "";

        public String getPs_tip() {
            return ps_tip;
        }
    }
}
