/*
 * Exposes the bStats metrics client and its single-line chart under this plugin's package. Each
 * constructor passes its arguments straight to the bStats superclass.
 */
package me.rendavia.UltimateLuckyBlock.Utils;

import java.util.concurrent.Callable;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats, which the jar shades into the plugin's package.
 */
public class Metrics extends org.bstats.bukkit.Metrics {

    public Metrics(JavaPlugin plugin, int serviceId){
        super(plugin, serviceId);
    }

    public static class SingleLineChart extends org.bstats.charts.SingleLineChart {

        public SingleLineChart(String chartId, Callable<Integer> callable){
            super(chartId, callable);
        }
    }
}
