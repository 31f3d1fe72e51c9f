/*
 * Drives the plugin through the Server in stubs/, feeding it console lines such as join, quit, op,
 * cmd, click and move, and checking each player's open inventory, chat messages and steps walked.
 * Before each test a new Server loads the plugin from plugin.yml on the test class path, two
 * players join, the first is made an operator and 200 scheduler ticks pass. System.out goes to an
 * in-memory buffer from setup until stop restores it, so anything printed can be searched. Screens
 * are compared as the text Server.screen builds: a title line, then one line per filled slot.
 */
package freeze.freeze;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the plugin on the stand-in server in stubs/, loaded from its plugin.yml, and plays the
 * console's lines as an operator, Alex, and a player, Bob, would.
 */
class FreezeTest {
    /**
     * Kept so stop can put the real stream back; JUnit makes a new instance per test, so this is
     * read before start redirects it.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;
    private Player alex;
    private Player bob;

    @BeforeEach
    void start() throws Exception {
        // Redirected before the server exists, so the start-up line the plugin prints from
        // onEnable lands in out.
        System.setOut(new PrintStream(out, true));
        server = new Server();
        server.load(getClass().getClassLoader());
        server.run("join Alex");
        server.run("join Bob");
        server.run("op Alex");
        // The plugin takes in joiners every 10 seconds
        server.getScheduler().tick(200);
        alex = server.getPlayer("Alex");
        bob = server.getPlayer("Bob");
    }

    @AfterEach
    void stop() {
        System.setOut(console);
    }

    /**
     * Splitting on a newline plus the spaces after it turns each indented slot line into "N
     * MATERIAL Name"; each given line must equal one whole screen line, in any order.
     */
    private void assertSees(Player player, String... lines) {
        List<String> screen = Arrays.asList(server.screen(player).split("\n *"));
        for (String line : lines) {
            assertTrue(screen.contains(line), line + " is not in " + screen);
        }
    }

    @Test
    void startSaysSo() {
        assertTrue(out.toString().contains("The plugin is now started up!"));
    }

    @Test
    void freezeShowsTheListToAnOperator() {
        server.run("cmd Alex freeze");
        // Heads follow join order, so Alex is in slot 0 and Bob in slot 1; slots 45 to 53 form the
        // bottom row.
        assertSees(alex, "Alex sees Player list", "0 PLAYER_HEAD Alex", "1 PLAYER_HEAD Bob", "45 RED_STAINED_GLASS_PANE Previous page",
                "46 GRAY_STAINED_GLASS_PANE HEY!", "52 GRAY_STAINED_GLASS_PANE HEY!", "53 GREEN_STAINED_GLASS_PANE This turns into a blue glass");
        assertEquals(Collections.emptyList(), alex.messages);
        server.run("quit Bob");
        // After another 200 ticks, the reopened list is expected to hold only Alex, leaving slot 1
        // empty.
        server.getScheduler().tick(200);
        server.run("cmd Alex freeze");
        assertNull(alex.view.getItem(1));
    }

    @Test
    void freezeNeedsThePermissionAndAPlayer() {
        server.run("cmd Bob freeze");
        // Bob is not an operator, so the stub's hasPermission gives false; §4 is DARK_RED in the
        // ChatColor enum.
        assertEquals(Collections.singletonList("\u00a74You dont have the required permissions!"), bob.messages);
        assertNull(bob.view);
        // A line with no known keyword falls to the default branch of Server.run and is dispatched
        // as the console.
        server.run("freeze");
        // The refusal shows up in out but not in console.messages, so it is printed some other way
        // than sendMessage.
        assertTrue(out.toString().contains("You need to be a real player to use that command!"));
        assertEquals(Collections.emptyList(), server.console.messages);
    }

    @Test
    void headOpensTheConfirmMenuAndGoBackLeavesIt() {
        server.run("cmd Alex freeze");
        server.run("click Alex 1");
        assertSees(alex, "Alex sees Confirm Freeze Menu", "0 GREEN_WOOL Yes?", "1 RED_WOOL Unfreeze?", "4 PLAYER_HEAD Bob", "8 BARRIER Go back!");
        server.run("click Alex 8");
        assertSees(alex, "Alex sees Player list", "1 PLAYER_HEAD Bob");
        assertEquals("\u00a74Back", alex.messages.get(alex.messages.size() - 1));
        // Bob leaves while his head is shown
        server.run("quit Bob");
        // No tick has passed, so Alex's list still shows Bob's head; clicking it after he left
        // must leave Alex on the player list.
        server.run("click Alex 1");
        assertSees(alex, "Alex sees Player list");
    }

    @Test
    void yesFreezesThePlayerOnce() {
        server.run("cmd Alex freeze");
        server.run("click Alex 1");
        // Slot 0 of the confirm menu is the green Yes? wool.
        server.run("click Alex 0");
        assertNull(alex.view);
        assertEquals("\u00a72You just froze \u00a7aBob\u00a72!!!!", alex.messages.get(alex.messages.size() - 1));
        // Server.move keeps a player in place when the move event is cancelled or he is teleported
        // meanwhile, so Bob stays at 0 while Alex steps to 1.
        server.run("move Bob");
        server.run("move Alex");
        assertEquals(0, bob.x);
        assertEquals(1, alex.x);
        server.run("cmd Alex freeze");
        server.run("click Alex 1");
        server.run("click Alex 0");
        assertEquals("\u00a74This player is already frozen!", alex.messages.get(alex.messages.size() - 1));
        // Bob leaves while Alex confirms; nobody is frozen in his place and Alex still moves
        server.run("cmd Alex freeze");
        server.run("click Alex 1");
        server.run("quit Bob");
        // An unchanged message count shows that confirming for a player who left sends nothing.
        int said = alex.messages.size();
        server.run("click Alex 0");
        assertEquals(said, alex.messages.size());
        server.run("move Alex");
        // Alex was at 1, so one free step brings him to 2.
        assertEquals(2, alex.x);
    }

    @Test
    void unfreezeLetsThePlayerWalk() {
        server.run("cmd Alex freeze");
        server.run("click Alex 1");
        server.run("click Alex 0");
        server.run("cmd Alex freeze");
        server.run("click Alex 1");
        // Slot 1 of the confirm menu is the red Unfreeze? wool.
        server.run("click Alex 1");
        assertNull(alex.view);
        assertEquals("\u00a72You unfroze \u00a7aBob\u00a72!!!", alex.messages.get(alex.messages.size() - 1));
        server.run("move Bob");
        assertEquals(1, bob.x);
    }

    @Test
    void pagesGoForwardAndBack() {
        // 48 more joiners make 50 players: Alex, Bob and Player3 to Player50.
        for (int i = 3; i <= 50; i++) {
            server.run("join Player" + i);
        }
        server.getScheduler().tick(200);
        server.run("cmd Alex freeze");
        String first = server.screen(alex);
        // Page one fills slots 0 to 44 with 45 heads, Alex, Bob and Player3 to Player45, and slot
        // 53 turns blue since more remain.
        assertSees(alex, "0 PLAYER_HEAD Alex", "44 PLAYER_HEAD Player45", "53 BLUE_STAINED_GLASS_PANE Next page");
        server.run("click Alex 53");
        // Page two holds the other 5 in slots 0 to 4 and its slot 53 is green again; its screen is
        // 1 title line, 5 heads and the 9 bottom slots, 15 lines.
        assertSees(alex, "0 PLAYER_HEAD Player46", "4 PLAYER_HEAD Player50", "45 RED_STAINED_GLASS_PANE Previous page",
                "52 GRAY_STAINED_GLASS_PANE HEY!", "53 GREEN_STAINED_GLASS_PANE This turns into a blue glass");
        // The title, five heads and the navigation row
        assertEquals(15, server.screen(alex).split("\n").length);
        server.run("click Alex 45");
        assertEquals(first, server.screen(alex));
        // On page one, Previous page must leave the screen as it is.
        server.run("click Alex 45");
        assertEquals(first, server.screen(alex));
    }

    @Test
    void clicksTakeNoItemOutOfTheMenus() {
        server.run("cmd Alex freeze");
        String list = server.screen(alex);
        // Server.click empties a slot unless the event is cancelled, so an unchanged screen shows
        // these clicks were cancelled.
        server.run("click Alex 46");
        server.run("click Alex 53");
        assertEquals(list, server.screen(alex));
        server.run("click Alex 1");
        // Kept so the menu can be reopened after Yes closes it.
        Inventory confirm = alex.view;
        server.run("click Alex 4");
        String menu = server.screen(alex);
        server.run("click Alex 0");
        // Reopening the same menu shows Yes? still in slot 0, so that click took nothing either.
        alex.openInventory(confirm);
        assertEquals(menu, server.screen(alex));
        server.run("click Alex 8");
        assertEquals(list, server.screen(alex));
    }
}
