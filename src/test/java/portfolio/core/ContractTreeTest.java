/*
 * Registers a stock and an option on it with the instrument manager, then resolves the option's id
 * twice in a new contract tree. The listener must hear of the option once, and the tree must be
 * complete. The nodes must chain root, stock, option, each parent with exactly one child.
 */
package portfolio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ib.jolt.ref.contract.ContractID;

import jclient.ClientContext;
import jclient.Contract;

/**
 * The risk tools' contract tree places a resolved option below its underlying, the underlying
 * below the root, and tells its listeners of the option once.
 */
class ContractTreeTest {

    @Test
    void aResolvedOptionHangsBelowItsUnderlying(@TempDir Path dir) {
        // Points settings.dir at a directory JUnit creates for this test and deletes afterwards.
        System.setProperty("settings.dir", dir.toString());
        Contract stock = new Contract(770001, "TREEX", "SMART", "USD", "STK", null);
        Contract option = new Contract(770002, "TREEX", "SMART", "USD", "OPT", null);
        option.setUnderlying(stock);
        ClientContext.getInstrumentManager().add(stock);
        ClientContext.getInstrumentManager().add(option);

        ContractTree tree = new ContractTree(ClientContext.getInstance());
        List<ContractID> told = new ArrayList<>();
        tree.addListener(told::add);
        ContractID optionId = new ContractID(770002);
        tree.resolve(Collections.singleton(optionId), true, 1);
        // The second resolve of the same id must not notify again, so told stays a one-element
        // list.
        tree.resolve(Collections.singleton(optionId), true, 1);

        assertEquals(Collections.singletonList(optionId), told);
        assertTrue(tree.isComplete());
        ContractNode optionNode = tree.getNode(optionId);
        ContractNode stockNode = tree.getNode(new ContractID(770001));
        assertSame(option, optionNode.getInstrument());
        assertSame(stockNode, optionNode.getParent());
        assertEquals(Collections.singletonList(optionNode), stockNode.getChildren());
        assertSame(tree.getRootNode(), stockNode.getParent());
        assertEquals(Collections.singletonList(stockNode), tree.getRootNode().getChildren());
    }
}
