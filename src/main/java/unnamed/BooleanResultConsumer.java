package unnamed;

import io.reactivex.functions.Consumer;

public class BooleanResultConsumer implements Consumer {

    public final PageOwner owner;

    public BooleanResultConsumer(PageOwner owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void accept(Object value) throws Exception {

        if ((Boolean) value) {
            this.owner.host.setStatus(2);
        } else {
            this.owner.host.setStatus(3);
        }
        for (int i = 0; i < 10; i++) {}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
