// Stand-in for the Paper API.
package io.papermc.paper.plugin.configuration;

public record PluginMeta(String name, String version) {
    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
