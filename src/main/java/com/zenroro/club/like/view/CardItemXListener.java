package com.zenroro.club.like.view;

class CardItemXListener extends com.facebook.rebound.i {

    final CardItemView view;

    CardItemXListener(CardItemView view) {
        this.view = view;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        // Cast to int, so any fraction is truncated before it sets screen X. The position callback
        // then fires on every update.
        int value = (int) spring.b();
        this.view.setScreenX(value);
        this.view.positionCallback.onCardPositionChanged(this.view);
    }
}
