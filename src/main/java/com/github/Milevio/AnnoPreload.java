/*
 * Default announcement texts, one per constant, written out as YAML to seed announcements.yml when
 * that file is missing.
 */
package com.github.Milevio;

import org.bukkit.configuration.file.YamlConfiguration;

public enum AnnoPreload {
	too_few_args("§6参数过少"),
	not_exist("§6找不到指令"),
	not_op("§6你没有权限那样做"),
	illegal_name("§6非法名称"),
	illegal_character("§6非法字符"),
	too_many_args("§6参数过多"),
	orig_command("§6原命令："),
	ca_command("§6短命令："),
	empty_list("§6列表为空"),
	ca_list("§6可用指令列表：");

	private String value;

	AnnoPreload(String s) {
		set(s);
	}
	
	void set(String s) {
		this.value = s;
	}
	
	public String format(String val) {
		return val == null ? "" : this.value.replace("%", val);
	}
	
	static YamlConfiguration toYaml() {
		YamlConfiguration file = new YamlConfiguration();
		for (AnnoPreload n : values()) {
			// The key is the constant name lowercased with underscores turned into hyphens, e.g.
			// too_few_args becomes too-few-args, which matches the keys getan reads.
			String name = n.name().replace("_", "-").toLowerCase();
			file.set(name, n.value);
		}
		return file;
	}
}
