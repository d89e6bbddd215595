/*
 * Implements a Bukkit plugin that answers the trd command with help pages, an info screen,
 * arithmetic on one or two numbers, and unit, currency and temperature conversions. Enabling and
 * disabling only print a line to standard output. onCommand checks the command name and the
 * trd.rechnen permission first. It then routes by the arguments: help and info come first, then an
 * operator or conversion keyword in the second position is applied to the number in the first
 * position, and for two-operand operators also to the number in the third. Every result and every
 * error goes back to the sender as a colour-coded chat message that uses the shared prefix and
 * page-count fields.
 */
package me.Normerix.TaschenRechener;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Only logs to the console; no executor is registered, so trd reaches onCommand through
     * JavaPlugin's default command handling.
     */
    @Override
    public void onEnable() {
        System.out.println("Der Taschen Rechner wurde aktiviert");
    }

    @Override
    public void onDisable() {
        System.out.println("Der Taschen Rechner wurde deaktiviert");
    }

    /**
     * A § followed by a character is a Minecraft formatting code for colour or bold. This prefix
     * starts the short help line, every calculation result and the permission message, but not the
     * usage lines or the help pages.
     */
    String prefix = "§0§l[§3TRD§0§l]§6 ";
    /**
     * Number of help pages, shown as the upper bound in each page indicator. It must stay equal to
     * the number of hilfe page branches below, which cover pages 1 to 3.
     */
    int seitenzahl = 3;

    /**
     * Every path for trd returns true, so Bukkit never shows its own usage text for it. Number
     * parsing and missing operands are handled inside by the try block near the end.
     */
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {

        // Any other command name skips all handling and reaches the final return false.
        if (cmd.getName().equalsIgnoreCase("trd")) {
            // This one permission gates every subcommand, including hilfe and info.
            if (p.hasPermission("trd.rechnen")) {

                // No form uses more than three arguments, but four are still accepted. A fourth
                // argument is never read, so /trd 2 * 3 x reports 6.0.
                if (args.length == 0 || args.length > 4) {
                    p.sendMessage("§6/trd hilfe");
                    p.sendMessage("§6/trd info");
                    return true;
                }
                // When args[0] is hilfe and only one argument exists, this branch stops the chain.
                // For the page branches below, the && then short-circuits whenever args[0] is not
                // hilfe, so args[1] is only read when at least two arguments exist.
                if (args[0].equalsIgnoreCase("hilfe") && args.length <= 1) {
                    p.sendMessage(prefix + "§6/trd hilfe §8§l(§21§8§l-§2" + seitenzahl + "§8§l)");
                    return true;
                } else if (args[0].equalsIgnoreCase("hilfe") && args[1].equalsIgnoreCase("1")) {
                    p.sendMessage("");
                    p.sendMessage("§6/trd (zahl) * (zahl) | §3Mal");
                    p.sendMessage("§6/trd (zahl) / (zahl) | §3Geteilt");
                    p.sendMessage("§6/trd (zahl) + (zahl) | §3Plus");
                    p.sendMessage("§6/trd (zahl) - (zahl) | §3Minus");
                    p.sendMessage("§6/trd (zahl) % (zahl) | §3Prozent");
                    p.sendMessage("§6/trd (zahl) ~ | §3Runde");
                    p.sendMessage("§6/trd (zahl) # | §3Wurzel");
                    p.sendMessage("§6/trd (zahl) ^ (zahl) | §3");
                    p.sendMessage("§6/trd (zahl) E=USD | §3Euro -> US-Dollar");
                    p.sendMessage("§6/trd (zahl) E=BP | §3Euro -> Britische Pfund");
                    p.sendMessage("");
                    p.sendMessage("§6Seite §8§l(§21§8§l/§2" + seitenzahl + "§8§l)");
                    return true;
                } else if (args[0].equalsIgnoreCase("hilfe") && args[1].equalsIgnoreCase("2")) {
                    p.sendMessage("");
                    p.sendMessage("§6/trd (zahl) USD=E | §3US-Dollar -> Euro");
                    p.sendMessage("§6/trd (zahl) USD=BP | §3US-Dollar -> Britische Pfund");
                    p.sendMessage("§6/trd (zahl) BP=E | §3Britische Pfund -> US-Euro");
                    p.sendMessage("§6/trd (zahl) BP=USD | §3Britische Pfund -> US-Dollar");
                    p.sendMessage("§6/trd (zahl) L=G | §3Liter -> g");
                    p.sendMessage("§6/trd (zahl) G=L | §3g -> Liter");
                    p.sendMessage("§6/trd (zahl) I=M | §3Inch -> Meter");
                    p.sendMessage("§6/trd (zahl) M=I | §3Meter -> Inch");
                    p.sendMessage("§6/trd (zahl) KM=MI | §3Kilometer -> Miles");
                    p.sendMessage("§6/trd (zahl) MI=KM | §3Miles -> Kilometer");
                    p.sendMessage("");
                    p.sendMessage("§6Seite §8§l(§22§8§l/§2" + seitenzahl + "§8§l)");
                    return true;
                }
                else if (args[0].equalsIgnoreCase("hilfe") && args[1].equalsIgnoreCase("3")) {
                    p.sendMessage("");
                    p.sendMessage("§6/trd (zahl) CG=CF | §3°C -> °F");
                    p.sendMessage("§6/trd (zahl) CF=CG | §3°F -> °C");
                    p.sendMessage("");
                    p.sendMessage("§6Seite §8§l(§23§8§l/§2" + seitenzahl + "§8§l)");
                    return true;
                }
                else if (args[0].equalsIgnoreCase("info")) {
                    p.sendMessage("§c------=§0§l[§3TRD§0§l]§c=------");
                    p.sendMessage("");
                    p.sendMessage("§2§lVersion:§e 1.0 Alpha");
                    p.sendMessage("§c§lPlugin by SampleDev");
                    p.sendMessage("");
                    p.sendMessage("§c------=§0§l[§3TRD§0§l]§c=------");
                    return true;
                }
                // The operator blocks are separate ifs, but the operator strings differ, so at
                // most one of them runs. A missing operand or text that is not a number (Float.valueOf)
                // is caught after the last block and answered with the usage hint.
                try {
                // Example: /trd 2.5 * 4 parses the operands to 2.5 and 4.0 and reports 10.0.
                // Operands are echoed as parsed floats, so 4 prints as 4.0.
                if (args[1].equals("*")) {
                    float num1 = Float.valueOf(args[0]);
                    float num2 = Float.valueOf(args[2]);
                    float answ = num1 * num2;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 " + " * " + "§e " + num2 + " §6= §e" + answ);
                }
                if (args[1].equals("/")) {
                    float num1 = Float.valueOf(args[0]);
                    float num2 = Float.valueOf(args[2]);
                    // Float division does not throw on a zero divisor. /trd 1 / 0 reports
                    // Infinity, and /trd 0 / 0 reports NaN.
                    float answ = num1 / num2;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 " + " / " + "§e " + num2 + " §6= §e" + answ);
                }
                if (args[1].equals("+")) {
                    float num1 = Float.valueOf(args[0]);
                    float num2 = Float.valueOf(args[2]);
                    float answ = num1 + num2;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 " + " + " + "§e " + num2 + " §6= §e" + answ);
                }
                if (args[1].equals("-")) {
                    float num1 = Float.valueOf(args[0]);
                    float num2 = Float.valueOf(args[2]);
                    float answ = num1 - num2;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 " + " - " + "§e " + num2 + " §6= §e" + answ);
                }
                if (args[1].equals("%")) {
                    float num1 = Float.valueOf(args[0]);
                    float num2 = Float.valueOf(args[2]);
                    // The result is num1 percent of num2. /trd 20 % 50 gives 20 * 50 / 100 = 10.0.
                    float answ = num1 * num2 / 100;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3" + " % " + "§3von §e" + num2 + " §6= §e" + answ);
                }
                if (args[1].equals("~")) {
                    float num1 = Float.valueOf(args[0]);
                    // Math.round(float) returns an int, rounding halves up. 2.5 becomes 3 and -2.5
                    // becomes -2, and both are shown as floats such as 3.0.
                    float answ = Math.round(num1);
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 ~ " +" §6= §e" + answ);
                }
                if (args[1].equals("#")) {
                    float num1 = Float.valueOf(args[0]);
                    // Only the first argument is used. A negative input gives NaN from Math.sqrt,
                    // so /trd -4 # reports NaN.
                    float answ = (float)Math.sqrt(num1);
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 # " +" §6= §e" + answ);
                }
                if (args[1].equals("^")) {
                    float num1 = Float.valueOf(args[0]);
                    float num2 = Float.valueOf(args[2]);
                    // Math.pow works in double and the result is narrowed back to float. /trd 2 ^
                    // 10 reports 1024.0.
                    float answ = (float)Math.pow(num1, num2);
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 ^ §e" + num2 + " §6= §e" + answ);
                }


                // Conversions read only the first argument. The float operand is widened by the
                // double factor, so these results are doubles and may print more digits than the
                // float-based results above.
                if (args[1].equals("E=USD")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 1.3554;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Euro sind §e" + answ + "§3 US-Dollar");
                }
                if (args[1].equals("E=BP")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 0.837493821;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Euro sind §e" + answ + "§3 Britische Pfund");
                }
                else if (args[1].equals("USD=E")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 0.737789582;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 US-Dollar sind §e" + answ + "§3 Euro");
                }
                if (args[1].equals("USD=BP")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 *  0.617894217;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 US-Dollar sind §e" + answ + "§3 Britische Pfund");
                }
                else if (args[1].equals("BP=USD")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 1.6184;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Britische Pfund sind §e" + answ + "§3 US-Dollar");
                }
                if (args[1].equals("BP=E")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 1.19403866;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Britische Pfund sind §e" + answ + "§3 Euro");
                }

                if (args[1].equals("L=G")) {
                    float num1 = Float.valueOf(args[0]);
                    // /trd 2 L=G gives 2000.0.
                    double answ = num1 * 1000;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Liter sind §e" + answ + "§3 g");
                }
                else if (args[1].equals("G=L")) {
                    float num1 = Float.valueOf(args[0]);
                    // The division runs in float before widening to double, so the precision is
                    // that of a float. /trd 500 G=L gives 0.5.
                    double answ = num1 / 1000;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 g sind §e" + answ + "§3 Liter");
                }
                if (args[1].equals("I=M")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 0.0254;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Inche(s) sind §e" + answ + "§3 Meter");
                }
                else if (args[1].equals("M=I")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 39.3700787;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Meter sind §e" + answ + "§3 Inche(s)");
                }
                if (args[1].equals("KM=MI")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 0.621371192;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Kilometer sind §e" + answ + "§3 Miles");
                }
                else if (args[1].equals("MI=KM")) {
                    float num1 = Float.valueOf(args[0]);
                    double answ = num1 * 1.609344;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 Miles sind §e" + answ + "§3 Kilometer");
                }

                if (args[1].equals("CG=CF")) {
                    float num1 = Float.valueOf(args[0]);
                    // /trd 100 CG=CF gives 100 * 1.8 + 32 = 212.0.
                    double answ = num1 * 1.8 + 32;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 °G sind §e" + answ + "§3 °F");
                }
                else if (args[1].equals("CF=CG")) {
                    float num1 = Float.valueOf(args[0]);
                    // The subtraction, multiplication and division by 9 all run in float, and the
                    // result is widened to double only on assignment. /trd 212 CF=CG gives 180 * 5
                    // / 9 = 100.0.
                    double answ = ((num1 -  32) * 5) / 9;
                    p.sendMessage(prefix + "Deine Rechnung: §e" + num1 + "§3 °F sind §e" + answ + "§3 °G");
                }
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    p.sendMessage("§6/trd hilfe");
                    p.sendMessage("§6/trd info");
                }
                // If the second argument matches no keyword, nothing is sent, but the command
                // still counts as handled.
                return true;

            }   else {
                // Senders without the permission get only this line. No argument is read on this
                // path, so no argument form can throw here.
                p.sendMessage(prefix + "§cDu hast keine Rechte dafür.");
                return true;
            }
        }
        // Returning false tells Bukkit the command was not handled by this method.
        return false;
    }
}
