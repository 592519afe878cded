/*
 * Keeps a per-player warning count for a Bukkit server and punishes players who reach set counts.
 * The uyari command adds, removes or shows counts, which are stored in uyarilar.yml, and it also
 * shows help and reloads settings. When a new count exactly equals the kick or ban count in
 * config.yml, the player's name goes into kicklist or banlist. onMove then applies that punishment
 * on the player's next movement. The uyarim command shows a player their own count.
 */
package me.uyari.ggcraft;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Uyari extends JavaPlugin implements Listener{
	/**
	 * Keyed by player name; the value is always 1 and only presence matters. An entry is removed
	 * only when onMove carries out the kick.
	 */
	public HashMap<String, Integer> kicklist = new HashMap<String, Integer>();
	public HashMap<String, Integer> banlist = new HashMap<String, Integer>();
	/**
	 * The path is relative to the server's working directory, not getDataFolder(). A missing file
	 * loads as an empty configuration, so every count reads as 0.
	 */
	File uyarilar = new File("plugins/Uyari/uyarilar.yml");
	FileConfiguration uyariayar = YamlConfiguration.loadConfiguration(uyarilar);
	String prefix = ChatColor.GRAY + "[" + ChatColor.BLUE + " Uyarı " + ChatColor.GRAY + "]" + ChatColor.GREEN + " » ";
	@Override
	public void onEnable(){
		
		// Defaults are written only when config.yml does not exist yet, so edits made by the
		// server owner are not overwritten on startup.
		if(!new File(getDataFolder(), "config.yml").exists())
			configyukle();
		saveConfig();

		Bukkit.getPluginManager().registerEvents(this, this);
		System.out.println("#######################################");
		System.out.println("#######################################");
		System.out.println("########## UYARI v1.1 Aktif ###########");
		System.out.println("#######################################");
		System.out.println("#######################################");
	}
	@Override
	public void onDisable(){
		System.out.println("#######################################");
		System.out.println("#######################################");
		System.out.println("######## UYARI v1.1 DevreDisi #########");
		System.out.println("#######################################");
		System.out.println("#######################################");
	}

	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		// getString turns the stored boolean into text, so only a config value of true passes this
		// check. Otherwise the name stays queued until the flag is turned on.
		if(kicklist.containsKey(p.getName()) && "true".equals(getConfig().getString("ceza.kick.atılsınmı"))){
			p.kickPlayer(prefix + getConfig().getString("ceza.kick.atılırsasebebineolsun"));
			kicklist.remove(p.getName());
		}
		if(banlist.containsKey(p.getName()) && "true".equals(getConfig().getString("ceza.ban.atılsınmı"))){
			// Sends the ban through the console, e.g. with the default values for player Ali it
			// runs "tempban Ali 1m Uyarin cok olmasi nedeniyle sureli banlandin".
			getServer().dispatchCommand(getServer().getConsoleSender(), "tempban " + p.getName() + " " + getConfig().getString("ceza.ban.atılırsakacdakikaatılsın") + "m " + getConfig().getString("ceza.ban.atılırsasebebineolsun"));
			banlist.remove(p.getName());
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
		// Returns before the Player cast below, which would fail for the console.
		if(sender instanceof ConsoleCommandSender){
			System.out.println("Bu komut sadece oyunda kullanilabilir");
			return false;
		}else{

		//Tanımlama

		Player p = (Player) sender;

			// equalsIgnoreCase upper-cases each character, and both dotless ı and i become I. So a
			// command named uyari satisfies both comparisons.
			if(cmd.getName().equalsIgnoreCase("uyari") && cmd.getName().equalsIgnoreCase("uyarı")) {

				//Yetki
				if(!(p.hasPermission(getConfig().getString("yetki")))){
					p.sendMessage(prefix + getConfig().getString("yetkimesaj"));
					return false;
				}

				//Argüman Sayısı
				if(args.length == 1){ //2 Kelimelik Komut. Komutun 1. İsmi Uyari 2.İsmi Liste, Yardım veya Reload


					//Liste Komutu (V 1.2 Gelecek)
					if(args[0].contains("liste")){

						p.sendMessage(prefix + "Bu komut şu anda devre dışı. v1.2 güncellemesi ile aktif olabilir!");

					}else if(args[0].contains("yardım") || args[0].contains("yardim")){ //Yardim
						p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.yardimmesaji.1"));
						p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.yardimmesaji.2"));
						p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.yardimmesaji.3"));
						p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.yardimmesaji.4"));
						p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.yardimmesaji.5"));

					}
					else if(args[0].contains("reload") || args[0].contains("restart")){
						// Reload re-reads config.yml from disk but only writes the in-memory
						// warnings back out. It does not reload uyarilar.yml.
						if(!(new File(getDataFolder(), "config.yml").exists())){
							configyukle();
						}else{
							reloadConfig();
						}
						saveuyarilar();
						p.sendMessage(prefix + ChatColor.DARK_RED + "Eklenti başarıyla yeniden başlatıldı");
					}



					else { //Yardım, Liste veya Reload Haricinde Bir Şey Yazarsa Hata Göndermesi İçin
						p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.komuthata.1"));
					}
				}
				else if(args.length == 2){ //3 Kelimelik Komut. Komutun 1.İsmi Uyari 2.İsmi Verme Silme ve Bakma 3.İsmi Oyuncu Adı.



					String oyuncuadi = args[1];
					@SuppressWarnings("deprecation")
					Player target = getServer().getPlayer(args[1]);
					// An online player's exact name is used as the key, so counts match across
					// different capitalisations. For offline players the typed name is used as
					// given.
					if(target != null) oyuncuadi = target.getName(); // Oyuncu çevrimiçiyse gerçek adı kullanılır
					//Uyarı Verme Komutu




					if(args[0].contains("ver")){

						// getInt returns 0 for a name with no entry, so a player's first warning
						// stores 1.
						uyariayar.set("uyarilar." + oyuncuadi, uyariayar.getInt("uyarilar." + oyuncuadi) + 1); //Uyariyi Ekler

						if(target != null) // Oyuncu çevrimdışıysa mesaj gönderilmez
							target.sendMessage(prefix  + ChatColor.DARK_RED + p.getName() + ChatColor.GREEN + " Isimli admin sana 1 uyarı verdi." + ChatColor.LIGHT_PURPLE + " Suan ki uyarı sayın = " + uyariayar.getInt("uyarilar." + target.getName()));	// TargeteMesaj Gönderer
						p.sendMessage(prefix + args[1] + " Adlı oyuncuya 1 uyarı verildi!" + ChatColor.LIGHT_PURPLE + " " + oyuncuadi + " Adlı oyuncunun şuanki uyarı sayısı = " + uyariayar.getInt("uyarilar." + oyuncuadi));
						saveuyarilar();

						// Uses equality, so only the warning that reaches the exact count queues a
						// punishment. With the default kick count of 3, going from 2 to 3 queues a
						// kick, but 4 does not.
						if(uyariayar.getInt("uyarilar." + oyuncuadi) == getConfig().getInt("ceza.kick.kacuyaridaatilsin"))
							kicklist.put(oyuncuadi, 1);
						if(uyariayar.getInt("uyarilar." + oyuncuadi) == getConfig().getInt("ceza.ban.kacuyaridaatilsin"))
							banlist.put(oyuncuadi, 1);


						//Uyarı Silme Kodu
					} else if(args[0].contains("sil")){
						// Stops the count from going below zero, so sil on a player without
						// warnings changes nothing.
						if(uyariayar.getInt("uyarilar." + oyuncuadi) == 0){
							p.sendMessage(prefix + oyuncuadi + " Adlı oyuncunun Hiç Uyarısı Yok");
							return false;

						}
						uyariayar.set("uyarilar." + oyuncuadi, uyariayar.getInt("uyarilar." + oyuncuadi) - 1);
						p.sendMessage(prefix + args[1] + " Adlı oyuncudan 1 uyarı silindi!" + ChatColor.LIGHT_PURPLE + " " + oyuncuadi + " Adlı oyuncunun şuanki uyarı sayısı = " + uyariayar.getInt("uyarilar." + oyuncuadi));
						saveuyarilar();
						//Uyarı Bakma Kodu
					}else if(args[0].contains("bak")){
						p.sendMessage(prefix + oyuncuadi + " Adlı oyuncunun uyarı sayısı = " + uyariayar.getInt("uyarilar." + oyuncuadi));
					}else {
						p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.komuthata.1"));
					}
				}else {
					p.sendMessage(prefix + getConfig().getString("kullanimmesajlari.komuthata.1"));
				}}

			if(cmd.getName().equalsIgnoreCase("uyarim") && cmd.getName().equalsIgnoreCase("uyarım")){
				p.sendMessage(prefix + "Toplam " + uyariayar.getInt("uyarilar." + p.getName()) + " Tane Uyarın Var");
			}
					return false;
	          }

		}
	/**
	 * Writes every default key, then saves it as config.yml. The kick and ban switches start as
	 * false.
	 */
	public void configyukle(){

		getConfig().set("kullanimmesajlari.yardimmesaji.1", "/uyari ver oyuncu -> Belirtilen oyuncuya uyari verir");
		getConfig().set("kullanimmesajlari.yardimmesaji.2", "/uyari sil oyuncu -> Belirtilen oyuncunun uyarisini siler.");
		getConfig().set("kullanimmesajlari.yardimmesaji.3", "/uyari bak oyuncu -> Belirtilinen oyuncunun uyarisini gosterir");
		getConfig().set("kullanimmesajlari.yardimmesaji.4", "/uyari liste -> Uyari listesini gosterir (--Yakinda--)");
		getConfig().set("kullanimmesajlari.yardimmesaji.5", "/uyari reload -> Uyari eklentisini yeniden baslatir");

		getConfig().set("yetki", "uyari.uyari");
		getConfig().set("yetkimesaj", "Bu komuta erisiminiz bulunmamaktadir!");

		getConfig().set("ceza.ban.atılsınmı", false);
		getConfig().set("ceza.ban.atılırsakacdakikaatılsın", 1);
		getConfig().set("ceza.ban.kacuyaridaatilsin", 5);
		getConfig().set("ceza.ban.atılırsasebebineolsun", "Uyarin cok olmasi nedeniyle sureli banlandin");

		getConfig().set("ceza.kick.atılsınmı", false);
		getConfig().set("ceza.kick.kacuyaridaatilsin", 3);
		getConfig().set("ceza.kick.atılırsasebebineolsun", "Uyarin cok olmasi nedeniyle kicklendin");

		getConfig().set("kullanimmesajlari.komuthata.1", "Boyle bir komut bulunamadi. Yardim icin /uyari yardim");
		saveConfig();
	}
	/**
	 * On an IOException the trace is printed and the counts stay only in memory until the next
	 * save.
	 */
	public void saveuyarilar(){
		try {
			uyariayar.save(uyarilar);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
