/*
 * Shows a scrollable help text over the current scene as a singleton panel. Building it sends the
 * server a request with one zero byte, closes any popup and passes the built-in text to setText.
 * setText wraps the text into lines and records a font style for each line. update eases the
 * scroll offset toward a target that the down and up keys move one 13-pixel line at a time, and
 * paint draws only the lines inside the visible window at that offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends UiLayout {

  private static HelpScreen instance;

  private int scrollTarget;

  private int scrollOffset;

  private int scrollVelocity;

  private int scrollDelta;

  private int maxScroll;

  String[] lines;

  private int[] lineStyles;

  private short marginX;

  private short marginY;

  private short width;

  private short height;

  public static HelpScreen getInstance() {
    return instance == null ? (instance = new HelpScreen()) : instance;
  }

  public HelpScreen() {
    this.maxScroll = 10000;
    this.lines = null;
    this.marginY = 20;
    this.marginX = 20;
    // The panel is inset by 20 pixels on each side, and its height also leaves room for the
    // soft-key bar.
    this.width = (short) (GameCanvas.screenWidth - (this.marginX << 1));
    this.height = (short) (GameCanvas.screenHeight - (this.marginY << 1) - SoftKeys.barHeight);
    this.closeButton = new Button("Đóng", new HelpCloseAction(this));
    GamePacketSender sender = GamePacketSender.getInstance();
    Message message = new Message((byte) -24);

    try {
      message.getOutput().writeByte(0);
    } catch (Exception e) {
      e.printStackTrace();
    }

    sender.connection.send(message);
    GameCanvas.closePopup();
    this
        .setText(
            "Chào mừng bạn đến với trò chơi Nam Quốc Sơn Hà! Bạn đã sẵn sàng cho chuyến phiêu lưu của mình chưa?\n  \nx1I. Phím điều khiển\nx0  * Phím mũi tên hoặc 2,4,6,8: Di chuyển nhân vật\nx0  * Phím 5 hoặc phím chọn giữa: Đánh thường. Phím 1,3: Dùng kỹ năng khác nếu đã học\nx0  * Phím 7: Sử dụng bình HP, Phím 9: Sử dụng bình MP (nếu còn)\nx0  * Phím chọn trái: Mở Menu, Phím chọn phải: thay đổi mục tiêu nếu có nhiều đối tượng đứng cạnh.\nx0  * Phím chọn phải: thay đổi mục tiêu nếu có nhiều đối tượng xung quanh.\nx0  * Phím #: Chat.\nx0  * Phím *: mở menu mời party, trao đổi, nhắn tin, kết bạn, xem thông tin, xuống ngựa.\nx0  * Phím 0: chuyển đổi bảng kỹ năng.\nx1II. Cách chơi\nx0  * Bạn có thể mua các vật phẩm đặc biệt bằng cách vào Menu chọn Cửa Hàng.\nx0  * Bạn có thể mua các vật phẩm tại các NPC trong làng. Lưu ý: phải vào nhà để có thể giao dịch.\nx0  * Bạn phải làm xong nhiệm vụ ra mắt tiền bối (NV đầu tiên) mới có thể đánh quái được.\nx0  * Khi đánh quái bạn sẽ ngẫu nhiên nhận được điểm kinh nghiệm, xu hoặc vật phẩm.\nx0  * Khi lên cấp bạn sẽ được thưởng 5 điểm tiềm năng và 1 điểm kỹ năng. Hãy vào mục Bản thân để tăng những điểm bạn có theo ý muốn.\nx0  * Nhân vật của bạn dưới cấp 10 sẽ được bảo hộ và không sử dụng được chức năng đồ sát.\nx0  * Khi đồ sát 1 người tương đương với 100 điểm đồ sát, muốn rửa tội bạn có thể sử dụng Phiếu công ích mua tại Cửa Hàng.\nx0  * Bạn chỉ có thể Luyện đồ để tăng tính năng của trang bị khi nhân vật đạt cấp 10.\nx0  * Bạn có thể đeo khăn để PK nếu như không muốn mất điểm kinh nghiệm và vật phẩm, khăn có thể mua tại Bà Tám.\nx0  * Khi trang bị trên người bị hư hỏng bạn có thể mang tới thợ rèn để sửa.\nx0  * Kỹ năng đánh lan chỉ có thể học từ cấp 24 trở đi.\nx0  * Để di chuyển nhanh giữa các map bạn có thể sử dụng Xa phu (có tính phí).\nx0  * Để lên đảo quái vật bạn phải đến bến tàu mua vé để đi tàu ra đảo.\nx0  * Khi hành trang đã đầy bạn xuống ngựa sẽ bị mất ngựa.\nx0  * Chúc các bạn có cuộc hành trình vui vẻ !");
  }

  public final void setText(String text) {
    this.lines = Fonts.primary.wrap(text, GameCanvas.screenWidth - 30);
    int style = 0;
    this.lineStyles = new int[this.lines.length];

    // "x0" / "x1" prefixes select the font used for the following lines
    for (int i = 0; i < this.lines.length; ++i) {
      // A marker sets the style for its own line and for every later line until the next marker.
      // The x0 branch also removes the character after the marker, so "x0  * Keys" becomes " *
      // Keys".
      if (this.lines[i].startsWith("x0")) {
        this.lines[i] = this.lines[i].substring(3);
        style = 0;
      } else if (this.lines[i].startsWith("x1")) {
        this.lines[i] = this.lines[i].substring(2);
        style = 1;
      } else if (this.lines[i].startsWith("\n")) {
        this.lines[i] = this.lines[i].substring(1);
      }

      this.lineStyles[i] = style;
    }

    // This is the total text height at 13 pixels per line minus the visible height. For example,
    // 40 lines with height 200 give 520 - 165 = 355. Short text gives a negative value.
    this.maxScroll = this.lines.length * 13 - (this.height - 35);
    GameCanvas.refreshScreen();
  }

  public final boolean handleKey(int keyCode) {
    return super.handleKey(keyCode);
  }

  public final void paint(Graphics graphics) {
    GameCanvas.scene.paint(graphics);
    graphics.translate(this.marginX, this.marginY);
    Assets.drawPanel(graphics, 0, 0, this.width, this.height);
    Fonts.title.drawString(graphics, "Hướng dẩn", this.width / 2, 6, 2);
    graphics.translate(0, 30);
    graphics.setClip(0, -2, this.width - 4, this.height - 32);
    graphics.translate(0, -this.scrollOffset);
    // Only the lines that overlap the window are drawn. With offset 130 and height 200, first = 10
    // and last = 10 + 12 + 2 = 24, capped at the line count.
    int first = this.scrollOffset / 13;
    int last = first + (this.height - 35) / 13 + 2;
    if (last > this.lines.length) {
      last = this.lines.length;
    }

    for (int i = first; i < last; ++i) {
      Fonts font = this.lineStyles[i] == 0 ? Fonts.secondary : Fonts.primary;
      font.drawString(graphics, this.lines[i], 7, i * 13, 0);
    }

    super.paint(graphics);
  }

  public final void onShow() {
    super.onShow();
  }

  public final void update() {
    int moved = 0;
    // ease the scroll offset towards the target
    if (this.scrollOffset != this.scrollTarget) {
      // The gap is scaled by 4 and added to a velocity kept in sixteenths, so each frame covers
      // about a quarter of the remaining gap. From offset 0 to target 13, the first step moves 52
      // >> 4 = 3 pixels and carries 52 & 15 = 4 into the next frame.
      this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;
      this.scrollVelocity += this.scrollDelta;
      this.scrollOffset = this.scrollOffset + (this.scrollVelocity >> 4);
      this.scrollVelocity &= 15;
    }

    if (GameCanvas.keys[8]) {
      this.scrollTarget += 13;
      moved = 1;
    }

    if (GameCanvas.keys[2]) {
      this.scrollTarget -= 13;
      moved = 1;
    }

    // Clamping happens only after a key press. The lower bound is checked last, so a negative
    // maxScroll pins the target at 0.
    if (moved != 0) {
      if (this.scrollTarget > this.maxScroll) {
        this.scrollTarget = this.maxScroll;
      }

      if (this.scrollTarget < 0) {
        this.scrollTarget = 0;
      }
    }

    super.update();
  }

  /**
   * The argument is ignored. Clearing the field makes the next getInstance call run the
   * constructor again, including its server request.
   */
  static void resetInstance(HelpScreen screen) {
    instance = null;
  }
}
