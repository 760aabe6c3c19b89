/*
 * Stand-in for the SA's native data-consumer reader (C++, cannot be had here): lists the data
 * consumers registered with XPCOM, those under the contract IDs
 * "@elnerix.com/fsl.components.sa.dataconsumer.<name>;1", in contract ID order.
 */
package stubs.morpho;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.mozilla.interfaces.IsaDataConsumer;
import org.mozilla.interfaces.IsaDataConsumerReader;
import org.mozilla.interfaces.IsaDataConsumerVector;
import org.mozilla.interfaces.IsaDataConsumerVisitor;
import org.mozilla.xpcom.internal.ComponentRegistry;
import org.mozilla.xpcom.internal.Supports;

class DataConsumerReader extends Supports implements IsaDataConsumerReader {

  static final String CONSUMER_PREFIX = "@elnerix.com/fsl.components.sa.dataconsumer.";

  private final ComponentRegistry registry;

  DataConsumerReader(ComponentRegistry registry) {
    this.registry = registry;
  }

  public IsaDataConsumerVector getDataConsumers() {
    List<String> contracts = registry.getContractIDs();
    Collections.sort(contracts);
    final List<IsaDataConsumer> consumers = new ArrayList<IsaDataConsumer>();
    for (String contract : contracts) {
      if (contract.startsWith(CONSUMER_PREFIX)
          && !contract.equals(MorphoNativeComponents.DATACONSUMER_READER_CONTRACTID)) {
        consumers.add((IsaDataConsumer) registry.getServiceByContractID(contract, IsaDataConsumer.ISADATACONSUMER_IID));
      }
    }
    return new ConsumerVector(consumers);
  }

  static class ConsumerVector extends Supports implements IsaDataConsumerVector {

    private final List<IsaDataConsumer> consumers;

    ConsumerVector(List<IsaDataConsumer> consumers) {
      this.consumers = consumers;
    }

    public IsaDataConsumer get(long index) {
      if (index < 0 || index >= consumers.size()) {
        throw failure(0x80070057L, "Index out of range: " + index);
      }
      return consumers.get((int) index);
    }

    public long size() {
      return consumers.size();
    }

    public void accept(IsaDataConsumerVisitor visitor) {
      for (IsaDataConsumer consumer : consumers) {
        consumer.accept(visitor);
      }
    }
  }
}
