/*
 * Callback that shows an alert saying the top-up SMS failed to send.
 */
package unnamed;

final class SmsFailedNotice implements Callback {
   SmsFailedNotice(SendSmsAction action) {
   }

   public final void run() {
      GameCanvas.alert("Có lỗi khi gửi tin nhắn nạp. Xin hãy thử lại");
   }
}
