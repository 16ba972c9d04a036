package sqlj.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DisposableTest
{
   @Test
   void theGlobalDisposerHandsRegistrationsToTheCurrentTranslation()
   {
      List<String> done = new ArrayList<>();
      Disposable.Disposer translation = new Disposable.Disposer();
      translation.register(() -> done.add("type maps"));
      Disposable.disposer.register(() -> done.add("statements"));

      translation.dispose();
      // A second dispose runs nothing more, and the global disposer's registration runs after the
      // translation's own.
      translation.dispose();
      assertEquals(List.of("type maps", "statements"), done);
   }
}
